package com.dorvovio.dottouchherogooglepay.spritetext;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvovio.dottouchherogooglepay.Natives;

import java.nio.charset.Charset;

/**
 * The text field the engine drives (Natives.setAutomata...). What the player types is echoed to
 * the engine through Natives.getTextEdit, and the enter key through nativeTextEnter. The engine
 * calls the setters from its GL thread, so each hands its view work to the UI thread.
 */
public class EchoEditText extends EditText {

	/** Input modes the engine names: 0 text, 1 numbers. */
	public static final int MODE_TEXT = 0;
	public static final int MODE_NUMBER = 1;

	private int mMode = MODE_TEXT;

	public EchoEditText(Context context) {
		super(context);
		// Single line, so Enter raises the editor action below instead of adding a new line.
		setSingleLine(true);
		// Hidden until the engine calls setEnable(true).
		setVisibility(View.GONE);
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Runs for every change, the engine's own setText included, so the engine also
				// gets back the text it set.
				Natives.getTextEdit(s.toString());
			}
		});
		setOnEditorActionListener(new TextView.OnEditorActionListener() {
			// Soft-keyboard actions arrive with a null event and are sent once.
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A hardware Enter calls this for its key down and again for its key up.
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					Natives.nativeTextEnter(KeyEvent.KEYCODE_ENTER, mMode);
				}
				// True consumes the action, so the IME's own handling of it, such as closing on
				// Done, does not run.
				return true;
			}
		});
	}

	/** Runs the view work on the UI thread: at once there, posted from any other thread. */
	private void onUiThread(Runnable work) {
		((Activity) getContext()).runOnUiThread(work);
	}

	/** Enabled, the field shows and takes the keyboard; disabled, it hides. */
	public void setEnable(final boolean enable) {
		onUiThread(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				setEnabled(enable);
				if (enable) {
					setVisibility(View.VISIBLE);
					// Focus comes first, because showSoftInput only opens the keyboard for the
					// focused view.
					requestFocus();
					imm.showSoftInput(EchoEditText.this, 0);
				} else {
					imm.hideSoftInputFromWindow(getWindowToken(), 0);
					setVisibility(View.GONE);
				}
			}
		});
	}

	/** Whether the player may switch the keyboard's language; when not, it is held to ASCII. */
	public void setChangable(final boolean change) {
		onUiThread(new Runnable() {
			public void run() {
				// Done is the action either way; only the ASCII flag changes.
				setImeOptions(change ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_FORCE_ASCII);
			}
		});
	}

	public void setMode(final int mode) {
		onUiThread(new Runnable() {
			public void run() {
				// mMode is written on the UI thread, where onEditorAction also reads it. Any mode
				// but MODE_NUMBER gives plain text.
				mMode = mode;
				setInputType(mode == MODE_NUMBER ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
			}
		});
	}

	/** Shows the engine's text, given as KSC5601 bytes. */
	public void setText(final byte[] text) {
		onUiThread(new Runnable() {
			public void run() {
				// This resolves to EditText's setText(CharSequence), not back to this byte[]
				// method.
				setText(new String(text, Charset.forName("KSC5601")));
				// Puts the cursor after the last character.
				setSelection(length());
			}
		});
	}

	public void setMaxTextSize(final int size) {
		onUiThread(new Runnable() {
			public void run() {
				// Replaces every filter the field had. size counts chars, not the KSC5601 bytes
				// the engine sends.
				setFilters(new InputFilter[] { new InputFilter.LengthFilter(size) });
			}
		});
	}
}
