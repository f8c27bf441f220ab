/*
 * Keeps the feedback counter in step with the input, showing for example "12 / 100" after twelve
 * characters.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;
    private CharSequence text;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.wordCountView.setText(text.length() + " / 100");
    }
}
