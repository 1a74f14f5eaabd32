/*
 * Runs a yes/no quiz about a baby as a stack of swipeable cards and posts the answers to the
 * server. onCreate reads the launch extras and picks the baby id, and getQuizs fetches the
 * questions. Only when they arrive are the swipe callback, touch helper and card layout manager
 * built around the shared mTestList. Swipe events come back through OnSwipeListener: onSwiping
 * animates, onSwiped records a "yes" or "no" AnswersBean, and onSwipedClear sends the list through
 * postQuizAnswer. The result dialog then opens the home screen or returns to the calling screen.
 */
package com.dorvivan.kiid.act.login;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.BabyListBean;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.baby.AnserReq;
import com.dorvivan.kiid.mvp.model.login.AnswerRes;
import com.dorvivan.kiid.mvp.model.login.AnswersBean;
import com.dorvivan.kiid.mvp.model.login.QuizsBean;
import com.dorvivan.kiid.mvp.model.login.QuizsReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.view.CommonConfirmDialog;
import com.dorvivan.kiid.view.cardswipe.CardItemTouchHelperCallback;
import com.dorvivan.kiid.view.cardswipe.CardLayoutManager;
import com.dorvivan.kiid.view.cardswipe.CardRecyclerView;
import com.dorvivan.kiid.view.cardswipe.OnSwipeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童测评卡片
 */

public class ActBabyInfo2  extends BaseActivity implements OnSwipeListener<QuizsBean> {
    @Bind(R.id.card_recyclerView)
    CardRecyclerView recyclerView;
    @Bind(R.id.like_button)
    ImageButton likeButton;
    @Bind(R.id.hate_button)
    ImageButton hateButton;

    /**
     * Starts empty, so the adapter reports zero cards until getQuizs replaces it with the server
     * list.
     */
    private List<QuizsBean> mTestList = new ArrayList<>();
    /**
     * Grows by one entry per swiped card and is sent whole by postQuizAnswer, so a retry resends
     * the same list.
     */
    private List<AnswersBean> mAnswerList = new ArrayList<>();
    private CardAdapter mAdapter;
    /**
     * Holds the activity as the swipe listener because inside the anonymous ApiCallback in
     * getQuizs, this refers to the callback, not the activity.
     */
    private OnSwipeListener<QuizsBean> mListener;
    private CardItemTouchHelperCallback<QuizsBean> cardCallback;

    /**
     * Stays -1 when no extras are passed, and is used only when isCenter is true; otherwise the
     * babyId stored in AppSharedUtil is used.
     */
    private int babyId = -1;
    private boolean isCenter = false;
    /**
     * Starts at 1 and is raised in onSwiped, so with 10 quizzes and 2 swipes it is 3.
     */
    private int mCurrent = 1;    //当前卡片
    private int mTotal = 0;     //总共多少张卡片
    /**
     * Lets the anonymous listeners and the adapter reach the activity as a Context.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baby_info2);
        mBar.setVisibility(View.GONE);
        mContext = this;
        mListener = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Keys must match getJumpBundle; with no extras, isCenter stays false and babyId stays
            // -1.
            isCenter = bundle.getBoolean("boolean");
            babyId = bundle.getInt("babyId");
        }
        initView();
        // Example: opened with getJumpBundle(true, 7), quizzes load for baby 7; with isCenter
        // false they load for the stored babyId.
        getQuizs((isCenter ? babyId : AppSharedUtil.getInt("babyId")));

    }

    @Override
    @OnClick({R.id.hate_button, R.id.like_button})
    public void onClick(View view) {
        super.onClick(view);
        // cardCallback is assigned only in getQuizs' onSuccess; until then the buttons do nothing.
        if (cardCallback == null) {
            return;
        }
        // Hate maps to LEFT and like to RIGHT, so a tap is handled by the same callback as a
        // finger drag in that direction.
        switch (view.getId()) {
            case R.id.hate_button:
                cardCallback.handleCardSwipe(ItemTouchHelper.LEFT, 300);
                break;
            case R.id.like_button:
                cardCallback.handleCardSwipe(ItemTouchHelper.RIGHT, 300);
                break;
            default:
                break;
        }
    }

    private void initView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is set before any data arrives, but the layout manager is added only in
        // getQuizs, so no cards are laid out until then.
        recyclerView.setAdapter(mAdapter = new CardAdapter());
    }

    @Override
    protected boolean isNotSwipe() {
        return true;
    }

    private void getQuizs(int myBabyId) {
        QuizsReq req = new QuizsReq();
        req.setToken(AppSharedUtil.getToken());
        req.setBabyId(myBabyId);
        Log.e("koen", "baby id =" + AppSharedUtil.getInt("babyId"));
        addSubscription(mHttpApi.getQuizs(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<List<QuizsBean>>>() {
            @Override
            public void onSuccess(CommRes2<List<QuizsBean>> model) {
                // Replaces the field, so the adapter and the callback built below read the same
                // list object.
                mTestList = model.getData();
                mTotal = mTestList.size();
                // Build order matters: the touch helper wraps this callback, the layout manager
                // takes the touch helper, and the helper is attached only after the layout manager
                // is set.
                cardCallback = new CardItemTouchHelperCallback<>(recyclerView, recyclerView.getAdapter(), mTestList);
                cardCallback.setOnSwipedListener(mListener);

                ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);

                CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
                recyclerView.setLayoutManager(cardLayoutManager);

                touchHelper.attachToRecyclerView(recyclerView);

                // Refreshing after everything is attached binds the loaded cards.
                mAdapter.notifyDataSetChanged();
                dismissLoadingView();

            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows a toast; the card list stays empty.
                AppUtil.showToast("无法获取宝宝测评题");
            }

            @Override
            public void onAgain() {

            }
        }));

    }

    /**
     * Sends every recorded answer with the token and the given baby id. The response flag picks
     * one of two completion dialogs, and both confirm the same way: save finish_info 3 and open
     * ActHome, or, when isCenter, post BabyListBean(true) on EventBus and close.
     */
    private void postQuizAnswer(final int myBabyId) {
        AnserReq req = new AnserReq();
        req.setToken(AppSharedUtil.getToken());
        req.setAnswers(mAnswerList);
        req.setBabyId(myBabyId);

        addSubscription(mHttpApi.postAnswer(req), new SubscriberCallBack<>(new ApiCallback<AnswerRes>() {
            @Override
            public void onSuccess(AnswerRes model) {
                // false gives the standard message; true gives the note that the baby is older
                // than the 0 to 3 range.
                if (!model.isData()) {
                    new CommonConfirmDialog(mContext)
                            .setTitle("恭喜您完成测评")
                            .setContent("已经为您的宝宝生成每周课程表")
                            .setButtonText(isCenter ? "返回" : "返回首页")
                            .setConfirmListener(new OnConfirmClickListener() {
                                @Override
                                public void onConfirm(Object... objects) {
                                    if (!isCenter) {
                                        // 3 is the same value ActLogin stores when the server
                                        // reports integrity "registerBabyTest".
                                        AppSharedUtil.saveInt("finish_info", 3);
                                        turnToActivity(ActHome.class, true);
                                    } else {
                                        // Posted to EventBus subscribers before this screen
                                        // closes.
                                        EventBus.getDefault().post(new BabyListBean(true));
                                        finish();
                                    }

                                }
                            }).show();
                } else {
                    new CommonConfirmDialog(mContext)
                            .setTitle("恭喜您完成测评")
                            .setContent("kiid适合0~3岁的宝宝，您的宝宝年龄偏大，可能会出现课程难度偏低的情况")
                            .setButtonText("我知道了")
                            .setConfirmListener(new OnConfirmClickListener() {
                                @Override
                                public void onConfirm(Object... objects) {
                                    if (!isCenter) {
                                        AppSharedUtil.saveInt("finish_info", 3);
                                        turnToActivity(ActHome.class, true);
                                    } else {
                                        EventBus.getDefault().post(new BabyListBean(true));
                                        finish();
                                    }

                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("koen", "onFailed");
                // The answers are kept, so the user can send them again.
                new CommonConfirmDialog(mContext)
                        .setTitle("提交失败")
                        .setContent(msg)
                        .setButtonText("重新提交")
                        .setConfirmListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirm(Object... objects) {
                                // Confirming calls this method again with the same baby id, so the
                                // user can retry as often as they like.
                                postQuizAnswer(myBabyId);
                            }
                        }).show();
            }

            @Override
            public void onAgain() {
                // Resends at once, without a dialog.
                postQuizAnswer(myBabyId);
            }
        }));
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        // Effects scale with the ratio: at 0.5 the card's alpha is 1 - 0.5 × 0.2 = 0.9 and the
        // button grows to 1.05; at 1 they reach 0.8 and 1.1. Math.abs makes a negative ratio act
        // like a positive one.
        viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
        if (direction == ItemTouchHelper.LEFT) {
            hateButton.setScaleX(1 + Math.abs(ratio) * 0.1f);
            hateButton.setScaleY(1 + Math.abs(ratio) * 0.1f);
        } else if (direction == ItemTouchHelper.RIGHT) {
            likeButton.setScaleX(1 + Math.abs(ratio) * 0.1f);
            likeButton.setScaleY(1 + Math.abs(ratio) * 0.1f);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, QuizsBean quiz, int direction) {
        // Restores the alpha that onSwiping lowered, since RecyclerView may reuse this holder's
        // view for another card.
        viewHolder.itemView.setAlpha(1f);
        mCurrent++;

        // SWIPED_LEFT records "no" and bounces the hate button. Any other value records "yes".
        if (direction == SWIPED_LEFT) {
            // Bounces the button through 1.2, 0.8, 1.1 and 0.9 over 300 ms and ends at 1.0,
            // resetting the scale onSwiping left.
            ValueAnimator anim = ValueAnimator.ofFloat(1.2f, 0.8f, 1.1f, 0.9f, 1.0f);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedValue();
                    hateButton.setScaleX(currentValue);
                    hateButton.setScaleY(currentValue);

                }
            });
            anim.start();
            // Keyed by quiz id, one entry per swipe, in swipe order.
            mAnswerList.add(new AnswersBean(quiz.getId(), "no"));
        } else {
            ValueAnimator anim = ValueAnimator.ofFloat(1.2f, 0.8f, 1.1f, 0.9f, 1.0f);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedValue();
                    likeButton.setScaleX(currentValue);
                    likeButton.setScaleY(currentValue);

                }
            });
            anim.start();
            mAnswerList.add(new AnswersBean(quiz.getId(), "yes"));
        }
    }

    @Override
    public void onSwipedClear() {
        // Uses the same baby id choice as onCreate, so the answers go to the baby whose quizzes
        // were loaded.
        postQuizAnswer(isCenter ? babyId : AppSharedUtil.getInt("babyId"));

    }

    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_info2_card, parent, false);
            return new CardHolder(view);
        }

        @Override
        public void onBindViewHolder(CardHolder holder, final int position) {
            // The counter comes from mCurrent, not from position, so it shows the swipe count when
            // the holder was bound: with mTotal 10 and mCurrent 3 it reads "3/10".
            holder.tvNum.setText(mCurrent + "/" + mTotal);
            holder.tvContent.setText(mTestList.get(position).getContent());
            // The image URL is the stored server address with the quiz's cover path appended.
            Glide.with(mContext).load(AppSharedUtil.getAddress() + mTestList.get(position).getCoverImg()).
                    into(holder.img);

        }

        @Override
        public int getItemCount() {
            return mTestList.size();
        }

        class CardHolder extends RecyclerView.ViewHolder {
            TextView tvNum;
            TextView tvContent;
            ImageView img;

            public CardHolder(View itemView) {
                super(itemView);
                tvNum = (TextView) itemView.findViewById(R.id.tv_card_num);
                tvContent = (TextView) itemView.findViewById(R.id.tv_card_test_content);
                img = (ImageView) itemView.findViewById(R.id.img_test_card);
            }
        }

    }
    /**
     * Builds the extras that onCreate reads; keep the two keys in step with it.
     */
    public static Bundle getJumpBundle(boolean isCenter,int babyId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean", isCenter);
        bundle.putInt("babyId",babyId);
        return bundle;
    }

}
