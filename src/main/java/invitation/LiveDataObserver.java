package invitation;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import base.BaseActivity;

import utils.TextUtilsKt;

/**
 * The refusals of the code, name and invitation steps, shown as toasts: the code step's text
 * (kind 2), the name's and the invitation's refusal codes (kinds 1 and 0).
 */
public final class LiveDataObserver implements Observer<String> {
    private final Fragment fragment;
    private final int kind;

    public LiveDataObserver(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String value) {
        if (value == null || fragment.getContext() == null) return;
        BaseActivity activity = (BaseActivity) fragment.requireActivity();
        activity.hideLoadingDialog();
        String text = kind == 2 ? value : TextUtilsKt.serverErrorText(activity, value.isEmpty() ? null : value);
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
