/*
 * Drives an on-screen KeyboardView in place of the system input method for the EditTexts
 * registered with it. The constructor binds and configures the view and forces the system keyboard
 * hidden. registerEditText wires focus, click and touch, so focusing a field shows this keyboard
 * and losing focus hides it. Key presses arrive in the action listener, which edits the currently
 * focused EditText, moves its cursor or moves focus, and every show or hide is reported to the
 * OnKeyboardStateChangedListener.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.zallario.emcforcavenda.Interface.OnKeyboardStateChangedListener;

class CustomKeyboard {

    private KeyboardView mKeyboardView;

    private Activity mHostActivity;
    
    private OnKeyboardStateChangedListener mStateListener;

    public CustomKeyboard(Activity host, int viewid, int layoutid, OnKeyboardStateChangedListener stateListener) {
        mHostActivity = host;

        mKeyboardView = (KeyboardView)mHostActivity.findViewById(viewid);
        mKeyboardView.setKeyboard(new Keyboard(mHostActivity, layoutid));
        // Key previews are off and the window's soft input is always hidden, so only this keyboard
        // appears.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
        mStateListener = stateListener;
                
        mHostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    public KeyboardView GetKeyboardView() {
    	return mKeyboardView;
    }
    
    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void showCustomKeyboard( View v ) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // With a null view the keyboard is still shown, but the listener is not told and the
        // system keyboard is not dismissed.
        if( v!=null ) {
            mStateListener.OnDisplay( v, mKeyboardView );
            ((InputMethodManager) mHostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
        mStateListener.OnHide(mKeyboardView);
        
    }

    public void registerEditText(int resid) {
        EditText edittext= (EditText) mHostActivity.findViewById(resid);
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {  
                if(hasFocus) {  
                    showCustomKeyboard(v); 
                } else {
                    hideCustomKeyboard();
                }    
            }
        });
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            	showCustomKeyboard(v);    
            }
        });
        // The input type is TYPE_NULL only while the touch is dispatched, so the field still moves
        // its cursor or selection but does not open the system keyboard. Returning true consumes
        // the event.
        edittext.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                EditText edittext = (EditText) v;
                int inType = edittext.getInputType();
                edittext.setInputType(InputType.TYPE_NULL);
                edittext.onTouchEvent( event );
                edittext.setInputType(inType);
                return true;
            }
        });
        edittext.setInputType(edittext.getInputType()|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
    
    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
		@Override public void onPress(int arg0) { }
		@Override public void onRelease(int primaryCode) { }
        @Override public void onKey(int primaryCode, int[] keyCodes) {
            View focusCurrent = mHostActivity.getWindow().getCurrentFocus();
            // Only a view whose class is exactly EditText is edited; subclasses of EditText are
            // ignored.
            if (focusCurrent == null || focusCurrent.getClass() != EditText.class) return;
            EditText edittext = (EditText) focusCurrent;
            // When the whole text is selected, the field is emptied before the key is applied. For
            // example, with "12,5" fully selected, the selection length 4 equals the text length
            // 4, so the text is cleared and the key replaces it.
            if( edittext.getSelectionEnd()-edittext.getSelectionStart() == edittext.getText().length() ) {
            	edittext.setText("");
            }
            // -3 and -5 equal Keyboard.KEYCODE_CANCEL and KEYCODE_DELETE. The 55000-range codes
            // must match the codes the loaded keyboard layout gives its navigation and clear keys.
            final int CodeCancel   = -3; 
            final int CodeDelete   = -5; 
            final int CodeAllLeft  = 55001; 
            final int CodeLeft     = 55002; 
            final int CodeRight    = 55003; 
            final int CodeAllRight = 55004; 
            final int CodePrev     = 55000; 
            final int CodeNext     = 55005; 
            final int CodeClear    = 55006; 
            Editable editable = edittext.getText();
            int start = edittext.getSelectionStart();
            if( primaryCode == CodeCancel) {
                hideCustomKeyboard();
            } 
            else if( primaryCode == CodeDelete ) {
                // Delete removes the character before the cursor and does nothing at position 0.
                if( editable!=null && start>0 ) editable.delete(start - 1, start);
            }
            else if( primaryCode == CodeClear ) {
                if( editable!=null ) editable.clear();
            }
            else if( primaryCode == CodeLeft ) {
                if( start>0 ) edittext.setSelection(start - 1);
            }
            else if( primaryCode == CodeRight ) {
                if (start<edittext.length()) edittext.setSelection(start + 1);
            }
            else if( primaryCode == CodeAllLeft ) {
            	edittext.setSelection(0);
            }
            else if( primaryCode == CodeAllRight ) {
            	edittext.setSelection( edittext.length() );
            }
            else if( primaryCode == CodePrev ) {
                // Moving focus first fires the old field's focus listener, which hides the
                // keyboard; a registered target's listener then shows it again.
                View viewPrev = edittext.focusSearch(View.FOCUS_BACKWARD);
                if( viewPrev!=null ) viewPrev.requestFocus();
            }
            else if( primaryCode == CodeNext ) {
                View viewNext = edittext.focusSearch(View.FOCUS_FORWARD);
                if( viewNext!=null ) viewNext.requestFocus();
            }     
            else {
            	// Any other code is taken as a character and inserted at the selection start. With
            	// "12,5", pressing comma again leaves the text unchanged.
            	Character c = (char) primaryCode;
                // only one decimal separator is allowed
                if(!Character.toString(c).equals(",") || !editable.toString().contains(","))
                {
                    editable.insert(start, Character.toString(c));
                }
            }
        }
		@Override public void onText(CharSequence arg0) { 
		}
		@Override public void swipeDown() {
		}
		@Override public void swipeLeft() {
		}
		@Override public void swipeRight() {
		}
		@Override public void swipeUp() {
		}
    };
}
