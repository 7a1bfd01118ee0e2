/*
 * Sets the article background to a crossfade from a given drawable to a strongly blurred copy of a
 * bitmap. When run, it blurs the bitmap with RenderScript's ScriptIntrinsicBlur over several
 * passes into bitmap2 and then releases all RenderScript objects. Finally it installs a
 * TransitionDrawable from the original drawable to the blurred result as backgroundView's
 * background. If the bitmap is null, the blur is skipped and the second layer wraps a null bitmap.
 */
package feed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.databinding.ArticleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BlurTransitionRunnable implements Runnable {
	public final Bitmap bitmap;
	public final BitmapDrawable drawable;
	public final ArticleBinding articleBinding;
	public final ArticleFragment articleFragment;

	public BlurTransitionRunnable(BitmapDrawable bitmapDrawable, ArticleFragment articleFragment, Bitmap bitmap, ArticleBinding articleBinding) {
        this.drawable = bitmapDrawable;
        this.articleFragment = articleFragment;
        this.bitmap = bitmap;
        this.articleBinding = articleBinding;
    }

	@Override
	public final void run() {
        int i;
        BitmapDrawable bitmapDrawable = this.drawable;
        ArticleFragment articleFragment = this.articleFragment;
        Bitmap bitmap = this.bitmap;
        ArticleBinding articleBinding = this.articleBinding;
        ArticleFragment.Companion companion = ArticleFragment.Companion;
        Intrinsics.checkNotNullParameter(bitmapDrawable, "$drawable");
        Intrinsics.checkNotNullParameter(articleFragment, "this$0");
        Intrinsics.checkNotNullParameter(articleBinding, "$this_with");
        BitmapDrawable[] bitmapDrawableArr = new BitmapDrawable[2];
        bitmapDrawableArr[0] = bitmapDrawable;
        Resources resources = articleFragment.getResources();
        Bitmap bitmap2 = null;
        if (bitmap != null) {
            Context requireContext = articleFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            bitmap2 = Bitmap.createBitmap(bitmap);
            Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");
            RenderScript create = RenderScript.create(requireContext);
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            // U8_4 is four unsigned bytes per pixel, the element layout that matches ARGB_8888
            // bitmaps; the blur script and both allocations share it.
            Object createBasicScriptType = Element.U8_4(create);
            ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, (Element) createBasicScriptType);
            Intrinsics.checkNotNullExpressionValue(create2, "create(...)");
            createBasicScriptType = Allocation.createFromBitmap(create, bitmap);
            Intrinsics.checkNotNullExpressionValue(createBasicScriptType, "createFromBitmap(...)");
            Allocation sourceAllocation = (Allocation) createBasicScriptType;
            Allocation createFromBitmap = Allocation.createFromBitmap(create, bitmap2);
            Intrinsics.checkNotNullExpressionValue(createFromBitmap, "createFromBitmap(...)");
            // Blurs repeatedly, feeding each result back in, for a stronger effect.
            int repeats = 0;
            // The loop runs exactly 11 passes, because i is set back to 11 each time and the
            // condition reduces to repeats < 11. A radius of 25 is the largest ScriptIntrinsicBlur
            // accepts.
            for (i = 11; repeats < i; i = 11) {
                create2.setRadius(25.0f);
                create2.setInput((Allocation) createBasicScriptType);
                create2.forEach(createFromBitmap);
                // After each pass bitmap2 holds that pass's output, so after the loop it holds the
                // eleventh pass.
                createFromBitmap.copyTo(bitmap2);
                repeats++;
                createBasicScriptType = createFromBitmap;
            }
            // sourceAllocation is kept separately because createBasicScriptType now points at the
            // output allocation, and the first input would otherwise never be destroyed.
            sourceAllocation.destroy();
            createFromBitmap.destroy();
            create2.destroy();
            create.destroy();
        }
        bitmapDrawableArr[1] = new BitmapDrawable(resources, bitmap2);
        TransitionDrawable transitionDrawable = new TransitionDrawable(bitmapDrawableArr);
        // Starting the transition fades from layer 0, the given drawable, to layer 1, the blurred
        // bitmap, over 500 ms.
        transitionDrawable.startTransition(500);
        articleBinding.backgroundView.setBackground(transitionDrawable);
    }
}
