/*
 * Static helpers that tint a drawable and turn substrings of a text into coloured, clickable
 * spans. linkText wraps its single text and listener into one-element arrays and defers to
 * linkTexts, which pairs the i-th text with the i-th listener.
 */
package com.cyrabex.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class ViewUtils {
    public static void tintDrawable(Drawable drawable, int color) {
        // On Lollipop and later a tint is also set; the colour filter below is applied on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, color);
        }
        // mutate gives this drawable its own state, so the filter does not spread to other
        // drawables built from the same resource.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static Spannable linkText(String allText, String textToLink, int color,
                                     final View.OnClickListener listener) {
        return linkTexts(allText, new String[]{textToLink}, color, new View.OnClickListener[]{listener});
    }

    public static Spannable linkTexts(String allText, String[] textsToLink, int color,
                                     final View.OnClickListener[] listener) {
        Spannable linkTerms = Spannable.Factory.getInstance().newSpannable(allText);
        for (int i = 0; i < textsToLink.length; i++) {
            // The final copy lets the anonymous span capture the index. For texts
            // {"Terms","Privacy"}, the second span calls listener[1].
            final int index = i;
            ForegroundColorSpan termSpan = new ForegroundColorSpan(color);
            String textToLink = textsToLink[i];
            // Only the first occurrence of each text is spanned.
            int start = allText.indexOf(textToLink);
            int end = start + textToLink.length();

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener[index].onClick(widget);
                }
            };

            // With exclusive bounds, text typed at either edge does not extend the span.
            linkTerms.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkTerms.setSpan(termSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return linkTerms;
    }
}
