package com.evsanor.dravino.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.ArrayList;

import app.analytics3.CompositeAnalyticsTracker;
import app.di.AppContainer;
import app.fragments.BaseBindingFragment;
import app.handlers2.LayoutListener;
import app.handlers2.RegionClickListener;
import app.handlers2.RouterActionClickListener;
import gallerybinding.ImageGalleryBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function3;

/**
 * The reader's image gallery: the images of a gallery region (arguments "resource_ids", the
 * region's gallery links) in a pager over the page, with a close button and a slideshow
 * play/pause button. The issue's date, slug and page (arguments NEWSPAPER_DATE, NEWSPAPER_SLUG,
 * NEWSPAPER_PAGE) go with the slideshow's analytics event.
 */
public final class ImageGalleryFragment extends BaseBindingFragment<ImageGalleryBinding> {
    public static final Companion Companion = new Companion();

    /** Time one image stays on screen while the slideshow plays. */
    public static final long SLIDE_DELAY_MS = 4000L;

    public final CompositeAnalyticsTracker analyticsTracker = AppContainer.getInstance().cacheHelper;
    public final Lazy<String> issueDate = LazyKt.lazy(() -> argument("NEWSPAPER_DATE"));
    public final Lazy<String> issueSlug = LazyKt.lazy(() -> argument("NEWSPAPER_SLUG"));
    public final Lazy<String> issuePage = LazyKt.lazy(() -> argument("NEWSPAPER_PAGE"));
    /** The gallery's image links; null when the arguments carry none. */
    public final Lazy<ArrayList<String>> images = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getStringArrayList("resource_ids") : null;
    });

    /** Width of the pager once laid out; the images are requested at this width. */
    public int pagerWidth;
    public int imageCount;
    public boolean playing;
    /** Schedules the next slide while the slideshow plays; set when the views are bound. */
    public Runnable checkReadyRunnable;
    public final Runnable nextSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!playing || imageCount == 0 || getView() == null) {
                return;
            }
            ViewPager pager = getBinding().imagePager;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % imageCount, true);
            checkReadyRunnable.run();
        }
    };

    private String argument(String key) {
        Bundle arguments = getArguments();
        String value = arguments != null ? arguments.getString(key) : null;
        return value != null ? value : "";
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ImageGalleryBinding> createBindingInflater() {
        return ImageGalleryBinding::inflate;
    }

    @Override
    public void onBindingCreated(ImageGalleryBinding binding) {
        checkReadyRunnable = () -> {
            binding.imagePager.removeCallbacks(nextSlideRunnable);
            if (playing && imageCount > 1) {
                binding.imagePager.postDelayed(nextSlideRunnable, SLIDE_DELAY_MS);
            }
        };
        binding.closeButton.setOnClickListener(new RouterActionClickListener(this, 0));
        binding.playButton.setOnClickListener(new RegionClickListener(this, binding.playButton, 0));
        // The adapter needs the pager's width, so it is set after the first layout.
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(binding, this));
    }

    /** Starts or stops the slideshow; the play button shows what a tap will do next. */
    public final void togglePlayback() {
        playing = !playing;
        getBinding().playButton.setImageResource(playing ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
        if (!playing) {
            getBinding().imagePager.removeCallbacks(nextSlideRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        playing = false;
        getBinding().imagePager.removeCallbacks(nextSlideRunnable);
        super.onDestroyView();
    }

    /** One page per image link, each image fitted into the pager. */
    public final class ImagePagerAdapter extends PagerAdapter {
        public final ArrayList<String> links;

        public ImagePagerAdapter(ArrayList<String> links) {
            this.links = links;
        }

        @Override
        public int getCount() {
            return links.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImageGalleryFragment.this).load(links.get(position)).override(pagerWidth > 0 ? pagerWidth : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).fitCenter().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
