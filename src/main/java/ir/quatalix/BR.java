package ir.quatalix;

/** Hand-written equivalent of the generated BR class: the ids of the layouts' data variables. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int vm = 2;
}
