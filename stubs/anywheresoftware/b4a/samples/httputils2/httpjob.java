// Stand-in for the HttpUtils2 HttpJob class: one download, raising jobdone(job) on the BA it was given.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

public class httpjob {
    public boolean _success;
    public String _jobname = "";
    BA ba;
    byte[] response;

    /**
     * target is ignored, unlike HttpUtils2, which raises jobdone there.
     */
    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        return "";
    }

    public String _download(String link) {
        httputils2service._submitjob(this, link);
        return "";
    }

    public String _getstring2(String charset) throws Exception {
        return new String(response, charset);
    }

    public String _release() {
        response = null;
        return "";
    }
}
