// Stand-in for the B4A runtime's Msgbox: the modal dialogs of a module; this project shows none.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    /** Closes an open modal dialog; no module here opens one. */
    public static void dismiss(boolean onlyIfVisible) {
    }
}
