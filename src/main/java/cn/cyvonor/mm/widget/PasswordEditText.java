package cn.cyvonor.mm.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.cyvonor.mm.util.ScreenUtil;

/**
 * A password field with an eye icon at its right end. It starts hidden; a tap on the icon shows
 * or hides the password (the icon is dim while hidden) and keeps the cursor at the end.
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable toggleIcon;
    private boolean shown;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = ScreenUtil.dp2px(context, 20);
        toggleIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        toggleIcon.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], toggleIcon, drawables[3]);
        setShown(false);
    }

    private void setShown(boolean shown) {
        this.shown = shown;
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        toggleIcon.setAlpha(shown ? 255 : 100);
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setShown(!shown);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
