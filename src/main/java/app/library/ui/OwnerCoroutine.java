/*
 * Runs repository.refreshIfStale() for a ReaderViewModel through the vc.i_2 base. invoke makes a
 * fresh copy through i with the given continuation, then runs that copy's k with pc.a0_2.a. k
 * hands the incoming value to pc.a_2.f and then calls refreshIfStale(). The mode is carried from
 * copy to copy, but all six branches in each method do the same work, so it never changes the
 * outcome.
 */
package app.library.ui;

public final class OwnerCoroutine extends vc.i_2 implements ed.e_2 {
    /**
     * Ranges from 0 to 5; i copies a mode outside that range as 5.
     */
    public final int mode;
    public final ReaderViewModel viewModel;

    public OwnerCoroutine(ReaderViewModel readerViewModel, tc.c_2 continuation, int mode) {
        this.mode = mode;
        this.viewModel = readerViewModel;
        super(2, continuation);
    }

    @Override
    public final tc.c_2 i(Object obj, tc.c_2 continuation) {
        switch (this.mode) {
            case 0:
                return new OwnerCoroutine(this.viewModel, continuation, 0);
            case 1:
                return new OwnerCoroutine(this.viewModel, continuation, 1);
            case 2:
                return new OwnerCoroutine(this.viewModel, continuation, 2);
            case 3:
                return new OwnerCoroutine(this.viewModel, continuation, 3);
            case 4:
                return new OwnerCoroutine(this.viewModel, continuation, 4);
            default:
                return new OwnerCoroutine(this.viewModel, continuation, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                OwnerCoroutine ownerCoroutine = (OwnerCoroutine) i((pd.u_2) obj, (tc.c_2) obj2);
                pc.a0_2 unit = pc.a0_2.a;
                ownerCoroutine.k(unit);
                return unit;
            case 1:
                OwnerCoroutine ownerCoroutine2 = (OwnerCoroutine) i((pd.u_2) obj, (tc.c_2) obj2);
                pc.a0_2 unit2 = pc.a0_2.a;
                ownerCoroutine2.k(unit2);
                return unit2;
            case 2:
                OwnerCoroutine ownerCoroutine3 = (OwnerCoroutine) i((pd.u_2) obj, (tc.c_2) obj2);
                pc.a0_2 unit3 = pc.a0_2.a;
                ownerCoroutine3.k(unit3);
                return unit3;
            case 3:
                OwnerCoroutine ownerCoroutine4 = (OwnerCoroutine) i((pd.u_2) obj, (tc.c_2) obj2);
                pc.a0_2 unit4 = pc.a0_2.a;
                ownerCoroutine4.k(unit4);
                return unit4;
            case 4:
                OwnerCoroutine ownerCoroutine5 = (OwnerCoroutine) i((pd.u_2) obj, (tc.c_2) obj2);
                pc.a0_2 unit5 = pc.a0_2.a;
                ownerCoroutine5.k(unit5);
                return unit5;
            default:
                OwnerCoroutine ownerCoroutine6 = (OwnerCoroutine) i((pd.u_2) obj, (tc.c_2) obj2);
                pc.a0_2 unit6 = pc.a0_2.a;
                ownerCoroutine6.k(unit6);
                return unit6;
        }
    }

    @Override
    public final Object k(Object obj) {
        pc.a0_2 unit = pc.a0_2.a;
        ReaderViewModel readerViewModel = this.viewModel;
        switch (this.mode) {
            case 0:
                // pc.a_2.f sees the incoming value before the refresh, and refreshIfStale is
                // reached only if that call returns normally.
                pc.a_2.f(obj);
                readerViewModel.repository.refreshIfStale();
                return unit;
            case 1:
                pc.a_2.f(obj);
                readerViewModel.repository.refreshIfStale();
                return unit;
            case 2:
                pc.a_2.f(obj);
                readerViewModel.repository.refreshIfStale();
                return unit;
            case 3:
                pc.a_2.f(obj);
                readerViewModel.repository.refreshIfStale();
                return unit;
            case 4:
                pc.a_2.f(obj);
                readerViewModel.repository.refreshIfStale();
                return unit;
            default:
                pc.a_2.f(obj);
                readerViewModel.repository.refreshIfStale();
                return unit;
        }
    }
}
