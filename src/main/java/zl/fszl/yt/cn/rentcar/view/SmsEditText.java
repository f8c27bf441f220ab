/*
 * A four-box entry field for a numeric SMS code. Keystrokes land in an EditText from the inflated
 * layout, are moved into inputBuffer, and are cleared from the EditText right away.
 * onDigitsChanged shows each new digit in its box and updates the box backgrounds. When four
 * digits are present, it hands them to the listener, resets the boxes and hides the keyboard. The
 * delete key is caught by keyListener and removes the last digit through deleteLastDigit. Pre-draw
 * listeners keep each box as tall as it is wide.
 */
package zl.fszl.yt.cn.rentcar.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

public class SmsEditText extends LinearLayout {

    /**
     * Holds the zero to four digits entered so far; the boxes mirror its contents.
     */
    StringBuilder inputBuffer;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Indexed by digit position, so a buffer length of n maps to box n-1.
     */
    private TextView[] digitBoxes;

    TextView digitBox1;
    TextView digitBox2;
    TextView digitBox3;
    TextView digitBox4;

    private EditText inputEdit;
    private Context context;

    public SmsEditText(Context context) {
        super(context);
    }

    public SmsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        inputBuffer = new StringBuilder();
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout params are supplied later, at addView.
        rootView = inflater.inflate(R.layout.sms_code_inputbox, null);
        inputEdit = (EditText) rootView.findViewById(R.id.edit_sms);

        digitBox1 = (TextView) rootView.findViewById(R.id.tv1_sms);
        digitBox2 = (TextView) rootView.findViewById(R.id.tv2_sms);
        digitBox3 = (TextView) rootView.findViewById(R.id.tv3_sms);
        digitBox4 = (TextView) rootView.findViewById(R.id.tv4_sms);

        digitBoxes = new TextView[]{digitBox1, digitBox2, digitBox3, digitBox4};

        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        inputEdit.addTextChangedListener(textWatcher);
        inputEdit.setOnKeyListener(keyListener);

        // Before each draw, sets the box's height to its measured width. The comparison skips
        // setHeight, which requests a new layout, when the two already match.
        digitBox1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = digitBox1.getMeasuredWidth();
                if (digitBox1.getHeight() != height) digitBox1.setHeight(height);
                return true;
            }
        });

        digitBox2.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = digitBox2.getMeasuredWidth();
                if (digitBox2.getHeight() != height) digitBox2.setHeight(height);
                return true;
            }
        });

        digitBox3.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = digitBox3.getMeasuredWidth();
                if (digitBox3.getHeight() != height) digitBox3.setHeight(height);
                return true;
            }
        });

        digitBox4.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = digitBox4.getMeasuredWidth();
                if (digitBox4.getHeight() != height) digitBox4.setHeight(height);
                return true;
            }
        });

        // Focuses the input and forces the soft keyboard up as soon as the view is built.
        inputEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
        addView(rootView, params);

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Deleting the text below calls this method again with empty text; this return ends
            // that nested call.
            if (editable.toString().length() == 0) return;
            // The number of slots left. With "12" buffered and "789" pasted, free is 2, so 7 and 8
            // are kept and 9 is dropped.
            int free = 4 - inputBuffer.length();
            for (int i = 0; i < editable.length() && i < free; i++) {
                inputBuffer.append(editable.charAt(i));
                // Called after each character, so every box is filled in turn.
                onDigitsChanged();
            }
            // Keeps the EditText empty, so inputBuffer alone holds what was typed.
            editable.delete(0, editable.length());
        }
    };

    View.OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_UP deletes one digit per press. Returning true consumes the
            // key.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                deleteLastDigit();
                return true;
            }
            return false;
        }
    };

    /**
     * Only the newest character is written, into box length-1. The box at index length gets the
     * current-position background and every other box the normal one; at four digits no box is
     * current.
     */
    final void onDigitsChanged() {
        final String allDigits = inputBuffer.toString();
        int length = allDigits.length();
        if(length<=4 && length>=1){
            digitBoxes[length - 1].setText(allDigits.substring(length - 1, length));
            for (int i = 0; i < 4; i++) {
                if (i == length) {
                    digitBoxes[i].setBackgroundResource(R.drawable.bg_digtal_current);
                } else
                    digitBoxes[i].setBackgroundResource(R.drawable.bg_digtal_nor);
            }
        }

        // With a listener, the code is reported, then the boxes and buffer are cleared and box one
        // gets the input background. Without a listener the buffer stays full, so later input
        // finds no free slot. The keyboard is hidden in both cases.
        if (length == 4) {
            if (listener != null) {
                listener.onComplete(allDigits);
                for (int i = 0; i < 4; i++) {
                    digitBoxes[i].setText("");
                }
                inputBuffer.delete(0, inputBuffer.length());
                digitBox1.setBackgroundResource(R.drawable.bg_digtal_input);
            }

            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * With three digits buffered, box 2 gets the input background, the others the normal one, the
     * last character is removed and box 2 is cleared.
     */
    final void deleteLastDigit() {
        int length = inputBuffer.toString().length();
        if (length == 0) return;
        for (int i = 0; i < 4; i++) {
            //deal background
            if (length > 0) {
                if (i == length - 1)
                    digitBoxes[i].setBackgroundResource(R.drawable.bg_digtal_input);
                else
                    digitBoxes[i].setBackgroundResource(R.drawable.bg_digtal_nor);
            }

        }
        //deal textview content
        if (length > 0 && length <= 4) {
            inputBuffer.delete(length - 1, length);
        }
        // length still holds the count before the deletion, so this clears the box that held the
        // removed digit.
        digitBoxes[length - 1].setText("");
    }

    /**
     * Receives the four-digit code from onDigitsChanged. It can be set directly or through the
     * setter.
     */
    public SecurityEditCompleListener listener;

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        this.listener = listener;
    }

    /**
     * Applies one height to all four boxes. The pre-draw listeners change any box whose height
     * differs from its measured width back to that width on the next draw.
     */
    public void setTvHeight(int height){
        for (int i=0 ; i<4 ;i++)
            digitBoxes[i].setHeight(height);

    }

    /**
     * Receives a four-character string once every box is filled.
     */
    public interface SecurityEditCompleListener {
        public void onComplete(String content);
    }
}
