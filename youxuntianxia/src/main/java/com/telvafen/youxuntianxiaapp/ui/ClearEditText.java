/*
 * Focus changes and text changes both refresh the icon by rebuilding the compound drawables,
 * changing only the right slot. Touch handling then clears the text when a release lands in the
 * right padding area while that slot is filled.
 */
package com.telvafen.youxuntianxiaapp.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon on its right while it has focus and text; a tap on the
 * icon empties it.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A system drawable with no bounds of its own. updateClearIcon sizes it to the line
        // height, because setCompoundDrawables draws a drawable only at the bounds already set on
        // it.
        mClearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. Any release whose x lies right of the width minus the
        // total right padding, an area that includes the icon, empties the text. The event still
        // goes on to the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    // Also reached from the EditText constructor, before mClearDrawable is set.
    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        int size = getLineHeight();
        mClearDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
