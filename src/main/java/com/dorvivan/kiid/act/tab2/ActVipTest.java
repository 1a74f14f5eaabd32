/*
 * Runs a swipe-card quiz for one baby: it fetches quizzes for the babyId given in the launch
 * extras, shows each quiz as a card, and takes answers by swipe or by the like and hate buttons.
 * getQuizs installs the swipe callback, the card layout manager and the touch helper only after
 * data arrives. That callback then reports back through onSwiping, onSwiped and onSwipedClear.
 * Each swipe appends a yes or no answer to mAnswerList and advances the counter shown on the
 * cards. When the callback reports the stack is cleared, postQuizAnswer uploads every answer and,
 * on confirmed success, saves a completion flag and closes the screen.
 */
package com.dorvivan.kiid.act.tab2;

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
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.baby.AnserReq;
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

import java.util.ArrayList;
import java.util.List;

public class ActVipTest extends BaseActivity implements OnSwipeListener<QuizsBean> {

    /**
     * Holds the activity itself so the anonymous callback in getQuizs can pass it as the swipe
     * listener; inside that callback, this would mean the callback.
     */
    private OnSwipeListener<QuizsBean> mListener;
    /**
     * Starts empty, so the adapter reports zero items until getQuizs replaces it with server data.
     */
    private List<QuizsBean> mTestList = new ArrayList<>();
    /**
     * One entry per swiped card, in swipe order; postQuizAnswer sends the whole list.
     */
    private List<AnswersBean> mAnswerList = new ArrayList<>();
    private CardAdapter mAdapter;
    private Context mContext;
    /**
     * Stays -1 when the activity starts without extras; Bundle.getInt gives 0 if extras exist but
     * lack the key.
     */
    private int babyId = -1;
    private CardItemTouchHelperCallback<QuizsBean> cardCallback;
    /**
     * One-based number of the top card, shown as the counter's numerator; mTotal is the
     * denominator, set when the quizzes load.
     */
    private int mCurrent = 1;
    private int mTotal = 0;

    @Bind(R.id.card_recyclerView)
    CardRecyclerView recyclerView;
    @Bind(R.id.like_button)
    ImageButton likeButton;
    @Bind(R.id.hate_button)
    ImageButton hateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baby_info2);
        mBar.setVisibility(View.GONE);
        mContext = this;
        mListener = this;
        // The extras are expected from getJumpBundle, which stores the id under the same key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            babyId = bundle.getInt("babyId");
        }
        initView();
        // getQuizs only starts the request; the cards appear later, in onSuccess.
        getQuizs();
        dismissLoadingView();
    }

    @OnClick({R.id.hate_button, R.id.like_button})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The swipe callback only exists once the quizzes have loaded
        if (cardCallback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.hate_button:
                // The hate button triggers a left swipe in code and the like button a right one,
                // so a button press goes through the same onSwiping and onSwiped path as a finger
                // swipe.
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
        // Only the animator and adapter are set here; the layout manager is attached in getQuizs
        // after the data arrives.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter = new CardAdapter());
    }

    @Override
    protected boolean isNotSwipe() {
        return true;
    }

    private void getQuizs() {
        QuizsReq req = new QuizsReq();
        req.setToken(AppSharedUtil.getToken());
        req.setBabyId(babyId);

        addSubscription(mHttpApi.getVipQuizs(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<List<QuizsBean>>>() {
            @Override
            public void onSuccess(CommRes2<List<QuizsBean>> model) {
                // The adapter reads the mTestList field on each call, so replacing the list here
                // is enough for it to see the new data.
                mTestList = model.getData();
                mTotal = mTestList.size();
                // The callback gets this same list object, so the callback and the adapter work on
                // one data set.
                cardCallback = new CardItemTouchHelperCallback<>(recyclerView, recyclerView.getAdapter(), mTestList);
                cardCallback.setOnSwipedListener(mListener);
                final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
                // CardLayoutManager is built with the touch helper, so the helper has to exist
                // before the manager.
                final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
                recyclerView.setLayoutManager(cardLayoutManager);
                touchHelper.attachToRecyclerView(recyclerView);
                // Tells the adapter its count went from zero to mTotal so the cards get bound.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                // Issues the whole request again with a freshly built request object.
                getQuizs();
            }
        }));
    }

    private void postQuizAnswer() {
        // Both onSuccess and onFailure dismiss this waiting dialog before showing their result
        // dialog.
        showWaitingDialog();
        AnserReq req = new AnserReq();
        req.setToken(AppSharedUtil.getToken());
        req.setAnswers(mAnswerList);
        req.setBabyId(babyId);

        // On failure the collected answers stay in mAnswerList, and the dialog sends them again.
        addSubscription(mHttpApi.postVipAnswer(req), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                dismissWaitingDialog();
                new CommonConfirmDialog(mContext).setTitle("恭喜您完成测评").setContent("已经为您的宝宝生成每周课程表").setButtonText("返回").setConfirmListener(new OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Object... data) {
                        // The completion flag is saved only when the user confirms the success
                        // dialog, just before the screen closes.
                        AppSharedUtil.saveBoolean("finish_vip_test", true);
                        finish();
                    }
                }).show();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissWaitingDialog();
                Log.e("koen", "onFailed");
                new CommonConfirmDialog(mContext).setTitle("提交失败").setContent(msg).setButtonText("重新提交").setConfirmListener(new OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Object... data) {
                        // Each retry builds a new request from the current mAnswerList.
                        postQuizAnswer();
                    }
                }).show();
            }

            @Override
            public void onAgain() {
                postQuizAnswer();
            }
        }));
    }


    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        // The size of ratio drives the feedback. At ratio 0.5 the card fades to alpha 0.9 and the
        // button on the swipe side grows to scale 1.05. At ratio 1.0 these reach 0.8 and 1.1.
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
        // Restores the full alpha that onSwiping lowered, because RecyclerView can reuse this view
        // for a later card.
        viewHolder.itemView.setAlpha(1f);
        mCurrent++;
        // SWIPED_LEFT marks a rejected card, anything else counts as accepted
        if (direction == SWIPED_LEFT) {
            // Over 300 ms the button scale goes 1.2, 0.8, 1.1, 0.9 and settles at 1.0. This gives
            // a bounce that leaves the button at normal size after onSwiping enlarged it.
            final ValueAnimator anim = ValueAnimator.ofFloat(1.2f, 0.8f, 1.1f, 0.9f, 1.0f);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float currentValue = (Float) animation.getAnimatedValue();
                    hateButton.setScaleX(currentValue);
                    hateButton.setScaleY(currentValue);
                }
            });
            anim.start();
            // A rejected card is recorded as the quiz id with the answer no.
            mAnswerList.add(new AnswersBean(quiz.getId(), "no"));
        } else {
            // The like button gets the same bounce, and the answer is recorded as yes.
            final ValueAnimator anim = ValueAnimator.ofFloat(1.2f, 0.8f, 1.1f, 0.9f, 1.0f);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float currentValue = (Float) animation.getAnimatedValue();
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
        // The only call site of postQuizAnswer from the swipe flow, so no answers are sent until
        // the stack is cleared.
        postQuizAnswer();
    }

    /**
     * Builds the extras that onCreate reads, keyed the same way.
     */
    public static Bundle getJumpBundle(int babyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("babyId", babyId);
        return bundle;
    }

    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info2_card, parent, false);
            return new CardHolder(view);
        }

        @Override
        public void onBindViewHolder(CardHolder holder, int position) {
            // The counter uses mCurrent at the time the card is bound; with 10 quizzes, the first
            // card shows 1/10.
            holder.tvNum.setText(mCurrent + "/" + mTotal);
            holder.tvContent.setText(mTestList.get(position).getContent());
            // The image URL is the stored server address followed by the quiz's cover path.
            Glide.with(mContext).load(AppSharedUtil.getAddress()+mTestList.get(position).getCoverImg()).into(holder.img);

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
                // The views are looked up once per holder and reused on every bind.
                tvNum = (TextView) itemView.findViewById(R.id.tv_card_num);
                tvContent = (TextView) itemView.findViewById(R.id.tv_card_test_content);
                img = (ImageView) itemView.findViewById(R.id.img_test_card);
            }
        }
    }
}
