package ir.talsazo.cafejok;

/** The other modules only name this module's type. */
public class act_subcat {
}
