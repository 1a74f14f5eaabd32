/*
 * Displays a paged image carousel with an indicator, a reload view for loading and error states,
 * and optional auto-scrolling. Images come either from remote paths joined to the server address
 * or from local drawable ids. loadData or loadLocalData sets isLocal and the data source, then
 * builds a new ImagePagerAdapter that reads those fields each time it builds a page. In cycle mode
 * the adapter reports an effectively endless count and folds each page back onto a real index with
 * a modulo. Page events update the indicator and go on to an optional listener, and Rx
 * subscriptions added through addSubscription are cleared when the view leaves its window.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.app.AppApplication;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.view.carousel.AutoScrollViewPager;
import com.dorvivan.kiid.view.carousel.CarouselIndicatorView;
import com.dorvivan.kiid.view.carousel.RecyclingPagerAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 1.轮播展示指定图片
 */
public class CommonCarouselView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private AutoScrollViewPager mAutoScrollViewPager;
    private Context mContext;
    private ImagePagerAdapter mImagePagerAdapter;
    /**
     * Read only when data is loaded, so it must be set before loadData or loadLocalData to have an
     * effect.
     */
    private boolean isAutoPlay = true;
    /**
     * The adapter reads this when it counts and maps pages, so it belongs before any data is
     * loaded.
     */
    private boolean isCycle = true;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Remote image paths, each appended to AppSharedUtil.getAddress() when loaded. This list alone
     * decides whether the error and loading views may show.
     */
    public List<String> mPicUrls;
    /**
     * Chooses whether the adapter reads mPicUrls or mImages. Each load method sets it to match the
     * data it stores.
     */
    private boolean isLocal = false;
    public int[] mImages;
    private OnItemClickListener mOnItemClickListener;
    private CarouselIndicatorView mCvCarouselIndicatorView;
    private ReloadView mCvReloadView;
    private FrameLayout mFlContainer;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public CommonCarouselView(Context context) {
        this(context, null);
    }

    public CommonCarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.common_carousel_view, this, true);
        mAutoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.cv_autoScrollViewPager);
        mAutoScrollViewPager.setOnPageChangeListener(this);
        // Sets the default interval between automatic page turns, which setInterval can replace.
        mAutoScrollViewPager.setInterval(3000);
        mCvCarouselIndicatorView = (CarouselIndicatorView) findViewById(R.id.cv_carouselIndicatorView);
        mCvReloadView = (ReloadView) findViewById(R.id.cv_reloadView);
        mCvReloadView.setDisplayNetErrIcon(true);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setInterval(int interval) {
        mAutoScrollViewPager.setInterval(interval);
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void loadData(List<String> urls) {
        // Null or empty input returns at once and leaves the earlier data and views as they were.
        if (urls == null || urls.size() < 1) {
            return;
        }

        mAutoScrollViewPager.setVisibility(VISIBLE);
        mCvCarouselIndicatorView.setVisibility(VISIBLE);

        mPicUrls = urls;
        isLocal = false;
        // A new adapter makes the pager build its pages again from the fields set just above.
        mImagePagerAdapter = new ImagePagerAdapter(getContext());
        mAutoScrollViewPager.setAdapter(mImagePagerAdapter);
        mCvCarouselIndicatorView.init(mPicUrls.size());
        if (isAutoPlay) start();
        mCvReloadView.hideAll();
    }

    public void loadLocalData(int[] images) {
        if (images == null || images.length < 1) {
            return;
        }

        mAutoScrollViewPager.setVisibility(VISIBLE);

        // A single local image hides the indicator, while loadData keeps it visible even for one
        // URL.
        if (images.length > 1) {
            mCvCarouselIndicatorView.setVisibility(VISIBLE);
        } else {
            mCvCarouselIndicatorView.setVisibility(GONE);
        }

        mImages = images;
        isLocal = true;
        mImagePagerAdapter = new ImagePagerAdapter(getContext());
        mAutoScrollViewPager.setAdapter(mImagePagerAdapter);
        mCvCarouselIndicatorView.init(mImages.length);
        if (isAutoPlay) start();
        mCvReloadView.hideAll();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCvCarouselIndicatorView.onPageSelected(position);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }


    class ImagePagerAdapter extends RecyclingPagerAdapter implements View.OnClickListener {
        private Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // With cycling on, Integer.MAX_VALUE pages let the pager keep moving forward without
            // reaching an end. With cycling off, the count is the real image count of the active
            // source.
            return isCycle ? Integer.MAX_VALUE : (isLocal ? mImages.length : mPicUrls.size());
        }

        private int getPosition(int position) {
            // Maps a pager position onto a real index. For example, with 3 URLs page 7 becomes 7 %
            // 3 = 1. Without cycling, positions are already real.
            return isCycle ? position % (isLocal ? mImages.length : mPicUrls.size()) : position;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;
            // Recycled views come back with their ViewHolder as the plain tag, so only new views
            // are built and given the click handler.
            if (view == null) {
                holder = new ViewHolder();
                holder.imageView = new ImageView(context);
                holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView.setOnClickListener(this);
                view = holder.imageView;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final int curPos = getPosition(position);
            // The real index goes under a separate keyed tag, so it does not overwrite the holder
            // tag and onClick can read it back.
            holder.imageView.setTag(R.id.cv_autoScrollViewPager, curPos);
            if (isLocal) {
                // Local images are the app's own drawable ids.
                Glide.with(AppApplication.getAppContext()).load(mImages[getPosition(position)]).into(holder.imageView);
            } else {
                // Remote paths are joined to the server address, and the default banner shows
                // while loading and when loading fails.
                Glide.with(AppApplication.getAppContext()).load(AppSharedUtil.getAddress() + mPicUrls.get(getPosition(position)))
                        .placeholder(R.drawable.def_banner_img).error(R.drawable.def_banner_img).into(holder.imageView);
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            // This keyed tag holds the real index that getView stored, already folded by the
            // modulo.
            Object mTag = v.getTag(R.id.cv_autoScrollViewPager);
            if (mTag != null) {
                int clickPos = Integer.valueOf(mTag.toString());
                if (mOnItemClickListener != null) {
                    if(isLocal){
                        if(mImages != null && mImages.length > 0){
                        }
                    }else{
                        if(mPicUrls != null && mPicUrls.size() > 0){
                            // The URL passed on is the stored path, without the server address
                            // prefix.
                            mOnItemClickListener.onItemClick(clickPos,mPicUrls.get(clickPos));
                        }
                    }
                }
            }
        }

        class ViewHolder {
            ImageView imageView;
        }
    }


    /**
     * 设置监听方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the real index of a tapped remote image and its stored path.
         */
        void onItemClick(int position, String url);
    }

    public void stop() {
        mAutoScrollViewPager.stopAutoScroll();
    }

    public void start() {
        mAutoScrollViewPager.startAutoScroll();
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding with GONE also stops auto-scroll. Becoming visible again does not restart it, so
        // start must be called.
        if (visibility == GONE) {
            stop();
        }
        super.setVisibility(visibility);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public void setHeight(int height) {
        // Replaces the container's layout params so it fills the parent's width with the given
        // height.
        mFlContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void showErrView() {
        // Only mPicUrls is checked, so once remote images are loaded the error view is not shown
        // and the pictures stay. Local images do not count here.
        if (mPicUrls == null || mPicUrls.size() == 0) {
            mAutoScrollViewPager.setVisibility(GONE);
            mCvCarouselIndicatorView.setVisibility(GONE);
            mCvReloadView.showError();
        }
    }

    public void showLoading() {
        if (mPicUrls == null || mPicUrls.size() == 0) {
            // Uses the same check as showErrView, so the loading state shows only while no remote
            // images are loaded.
            mCvReloadView.showLoad();
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        // The composite is created on first use and then kept for the life of the view.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the io scheduler and results arrive on the main thread, so the subscriber
        // can update views.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        // clear() cancels what is running and keeps the composite open, so a view attached again
        // can add new subscriptions.
        if (mCompositeSubscription != null)
            mCompositeSubscription.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window cancels running subscriptions, so their results do not reach a
        // detached view.
        onUnsubscribe();
    }
}
