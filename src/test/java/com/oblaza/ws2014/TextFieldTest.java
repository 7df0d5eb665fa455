/*
 * Checks the text field the engine drives. It is hidden at launch, then shown at the given padding
 * and width as a single line. Text is set and read back, the Done action closes the keyboard, and
 * the finish callback arrives at the next frame.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class TextFieldTest {
	@Test
	public void engineShowsFillsReadsAndHidesTheTextField() throws Exception {
		WinnerSoccer2014 game = Game.launch().get();
		MyEditText field = WinnerSoccer2014.mEditText;
		assertEquals(View.GONE, WinnerSoccer2014.mEditTextLayout.getVisibility());

		WinnerSoccer2014.textEditShow(true, 30, 40, 200, 50);
		assertEquals(View.VISIBLE, WinnerSoccer2014.mEditTextLayout.getVisibility());
		assertEquals(Arrays.asList(30, 40), Arrays.asList(WinnerSoccer2014.mEditTextLayout.getPaddingLeft(),
				WinnerSoccer2014.mEditTextLayout.getPaddingTop()));
		// Width 200 sets both the minimum and the maximum width, while height 50 is not checked.
		assertEquals(Arrays.asList(200, 200, 1), Arrays.asList(field.getMinWidth(), field.getMaxWidth(),
				field.getMaxLines()));
		assertTrue(field.getTransformationMethod() instanceof SingleLineTransformationMethod);

		WinnerSoccer2014.textEditSetText("Ronaldo Nazario");
		// Only the first 12 characters come back, so the field limits the length of its text.
		assertEquals("Ronaldo Naza", WinnerSoccer2014.textEditGetText());

		ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE));
		assertTrue(field.requestFocus());
		assertTrue(keyboard.isSoftInputVisible());
		// Done should hide the keyboard and queue onTextEditFinished with 0 for the next frame.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(keyboard.isSoftInputVisible());
		Game.frame();
		assertEquals(Arrays.asList("onTextEditFinished(0)", "onDrawFrame()"), Game.engine());

		WinnerSoccer2014.textEditShow(false, 0, 0, 0, 0);
		assertEquals(View.GONE, WinnerSoccer2014.mEditTextLayout.getVisibility());
	}
}
