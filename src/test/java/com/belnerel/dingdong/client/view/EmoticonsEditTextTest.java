/*
 * Checks that EmoticonsEditText turns a known face token into one ImageSpan covering exactly the
 * token, and leaves an unknown token as plain text.
 */
package com.belnerel.dingdong.client.view;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmoticonsEditTextTest {
    @Test
    public void faceTokensBecomeImagesAndUnknownOnesStayText() {
        EmoticonsEditText edit = new EmoticonsEditText(RuntimeEnvironment.getApplication());
        edit.setText("hi [face_000] there");
        Spanned text = edit.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // In "hi [face_000] there" the token starts after the three characters "hi " and spans ten
        // characters, so the span runs from 3 to 13.
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(13, text.getSpanEnd(spans[0]));

        edit.setText("[face_999]");
        // face_999 gets no image, so the whole ten-character text has no ImageSpan.
        assertEquals(0, edit.getText().getSpans(0, 10, ImageSpan.class).length);
    }
}
