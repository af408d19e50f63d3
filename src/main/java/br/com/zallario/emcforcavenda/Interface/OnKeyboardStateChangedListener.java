/*
 * Callback contract notified with the KeyboardView when it is displayed for a target view, and
 * again when hidden.
 */
package br.com.zallario.emcforcavenda.Interface;

import android.inputmethodservice.KeyboardView;
import android.view.View;

public interface OnKeyboardStateChangedListener {

	public void OnDisplay(View targetView, KeyboardView keyboardView);

	public void OnHide(KeyboardView keyboardView);

}
