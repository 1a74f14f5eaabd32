/*
 * Shows the user's babies in a list and lets each one be set as the default, renamed, given a new
 * avatar, or deleted. GetBabyList loads the list into the adapter and builds changeBabyList, which
 * runs parallel to the rows by position. That list collects renames and uploaded head images until
 * the footer's save button calls commit(). Setting the default and deleting are sent to the server
 * straight away, each after a confirm dialog. An avatar change goes through the picker, then
 * onActivityResult, then updateHead (which builds the upload part off the main thread), then
 * doImageUpdate.
 */
package com.dorvivan.kiid.act.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.login.ActBabyInfo1;
import com.dorvivan.kiid.adapter.NormalItemDecoration;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.BabyAdd;
import com.dorvivan.kiid.eventbus.BabyListBean;
import com.dorvivan.kiid.eventbus.RefreshBean;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.baby.BabyInfoBean;
import com.dorvivan.kiid.mvp.model.baby.ChangeBabyBean;
import com.dorvivan.kiid.mvp.model.baby.ChangeBabyReq;
import com.dorvivan.kiid.mvp.model.baby.DeleteBabyReq;
import com.dorvivan.kiid.mvp.model.tab3.SetDefaultBabyReq;
import com.dorvivan.kiid.mvp.model.upload.CommUpRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.BitmapHelperDemo;
import com.dorvivan.kiid.util.DateUtil;
import com.dorvivan.kiid.view.CommonDialog;
import com.dorvivan.kiid.view.CommonEditDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的宝宝
 */
public class ActBabyList extends BaseActivity {
    /**
     * Package-visible rather than private because the generated binder assigns it directly.
     */
    @Bind(R.id.rv_baby)
    RecyclerView rvBabyList;
    private Context mContext;
    private MyBabyAdapter myBabyAdapter;
    /**
     * Request code passed to PhotoPicker when a row's head text is tapped; onActivityResult
     * matches on it.
     */
    final int RESULT_CAMERA = 13;
    final int RESULT_ADD_BABY = 14;
    /**
     * Row whose head was tapped. It is kept across the picker and the upload so that the returned
     * image lands on that row.
     */
    private int mCurPosition;
    /**
     * Position of the row most recently bound as the default; used to clear its flag when another
     * row becomes the default.
     */
    private int mLastPosition;
    /**
     * Id of the default baby, recorded while rows bind; tapping the current default's check image
     * does nothing.
     */
    private int mCurBabyId;
    /**
     * Null until the first load succeeds.
     */
    private List<ChangeBabyBean> changeBabyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews, which uses it for the layout manager and for inflating
        // rows.
        mContext = this;
        setContentView(R.layout.act_baby_list);
        mBar.setTitle(R.string.my_baby);
        mBar.setRightImage(R.drawable.ic_white_add);
        mBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnToActivity(ActBabyInfo1.class, ActBabyInfo1.getJumpBundle(true), false);
            }
        });
        setEventBus(true);
        initViews();
        // The reload listener sends the same request again after a load failure has shown the
        // error view.
        setClickRelodListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetBabyList();
            }
        });
        // First load. Until it succeeds mDatas is null and getItemCount returns 0, so not even the
        // footer shows.
        GetBabyList();
    }

    /**
     * Sets up the vertical list and attaches the two row callbacks; the adapter calls each of them
     * with the row's bound position.
     */
    private void initViews() {
        myBabyAdapter = new MyBabyAdapter();
        rvBabyList.setLayoutManager(new LinearLayoutManager(mContext));
        rvBabyList.setItemAnimator(new DefaultItemAnimator());
        rvBabyList.setAdapter(myBabyAdapter);
        rvBabyList.addItemDecoration(new NormalItemDecoration(0, 0, 0, AppUtil.dp2px(8)));
        myBabyAdapter.setHeadListerner(new HeadListener() {
            @Override
            public void onClick(int position) {
                // Stored before the picker opens because onActivityResult receives only the photo
                // path, not the row.
                mCurPosition = position;
                // The picker is limited to one photo, so onActivityResult reads only index 0 of
                // the result.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(ActBabyList.this, RESULT_CAMERA);
            }
        });
        myBabyAdapter.setDefaultListener(new DefaultListener() {
            @Override
            public void onClick(final int position) {
                final BabyInfoBean bean = myBabyAdapter.getItem(position);
                // Returns without a dialog when no list is loaded or when the tapped row is
                // already the default.
                if (bean == null || mCurBabyId == bean.getId()) return;
                new CommonDialog(mContext)
                        .setTitle("温馨提醒")
                        .setContent("你确定要将" + bean.getNickname() + "设为默认宝宝吗?")
                        .setConfirmListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirm(Object... params) {
                                // The event post and the local flag changes happen before
                                // SetDefultBaby is called, without waiting for its reply.
                                EventBus.getDefault().post(new RefreshBean(true));
                                // Flips the flags on the new and old default rows, then rebinds
                                // both. For example, with the default at 0 and row 2 tapped, row 2
                                // becomes true and row 0 false, and binding row 2 sets
                                // mLastPosition to 2 and mCurBabyId to its id.
                                myBabyAdapter.mDatas.get(position).setIsDefault(true);
                                myBabyAdapter.mDatas.get(mLastPosition).setIsDefault(false);
                                myBabyAdapter.notifyItemChanged(position);
                                myBabyAdapter.notifyItemChanged(mLastPosition);
                                SetDefultBaby(bean.getId());
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Posts BabyAdd(true) every time the screen is destroyed, whether or not anything changed.
        EventBus.getDefault().post(new BabyAdd(true));
        super.onDestroy();
    }

    /**
     * Loads the list with the stored token. On failure it shows the error view and the message;
     * onAgain repeats the request.
     */
    private void GetBabyList() {
        CommReq req = new CommReq();
        req.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getBabyListInfo(req), new SubscriberCallBack<CommRes2<List<BabyInfoBean>>>(new ApiCallback<CommRes2<List<BabyInfoBean>>>() {
                    @Override
                    public void onSuccess(CommRes2<List<BabyInfoBean>> model) {
                        // changeBabyList is rebuilt on every load. It is the payload commit()
                        // sends, indexed by the same positions as the adapter rows, and it holds the
                        // edited nicknames and head images.
                        changeBabyList = new ArrayList<>();
                        for (BabyInfoBean bean : model.getData()) {
                            changeBabyList.add(new ChangeBabyBean(bean.getHeadImg(), bean.getId(), bean.getNickname()));
                        }
                        // The adapter gets the same list the loop read. notifyDataSetChanged
                        // rebinds every row, which resets mCurBabyId and mLastPosition from the
                        // server's default flags.
                        myBabyAdapter.setDatas(model.getData());
                        dismissLoadingView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showLoadErrorView();
                        AppUtil.showToast(msg);
                    }

                    @Override
                    public void onAgain() {
                        GetBabyList();
                    }
                }


        ));
    }

    /**
     * The id is saved locally under "babyId" only on success, so a failed request leaves the
     * stored value unchanged.
     */
    private void SetDefultBaby(final int babyId) {
        SetDefaultBabyReq req = new SetDefaultBabyReq();
        req.setBabyId(babyId);
        req.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.setDefaultBaby(req), new SubscriberCallBack<CommRes2>(new ApiCallback<CommRes2>() {
            @Override
            public void onSuccess(CommRes2 model) {
                AppSharedUtil.saveInt("babyId", babyId);
                AppUtil.showToast("修改成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                SetDefultBaby(babyId);
            }
        }));
    }

    /**
     * Bound by the generated binder to layout_left; it closes the screen without calling commit(),
     * so unsaved renames and avatars are dropped.
     */
    @Override
    @OnClick(R.id.layout_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
        }
    }

    /**
     * Shows one row per baby plus one footer at the end. mDatas is public because the activity
     * edits it and notifies rows itself.
     */
    public class MyBabyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A position below mDatas.size() is a baby row, and the one extra position is the footer.
         * For example, with 3 babies, positions 0 to 2 are rows and position 3 is the footer.
         */
        private int TYPE_NORMAL = 1000;
        private int TYPE_FOOTER = 1001;
        private HeadListener headListener;
        private DefaultListener defaultListener;
        public List<BabyInfoBean> mDatas;

        public void setHeadListerner(HeadListener ls) {
            this.headListener = ls;
        }

        public void setDefaultListener(DefaultListener ls) {
            this.defaultListener = ls;
        }

        /**
         * Returns null only when no list is loaded; the position must lie within mDatas.
         */
        public BabyInfoBean getItem(int position) {
            return mDatas == null ? null : mDatas.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_NORMAL
                    ? new BabyHoder(LayoutInflater.from(mContext).inflate(R.layout.item_my_baby, parent, false))
                    : new FooterHoder(LayoutInflater.from(mContext).inflate(R.layout.item_baby_list_footer, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Has no null check; RecyclerView only asks for view types once getItemCount is
            // nonzero, which means mDatas has been set.
            return position >= mDatas.size() ? TYPE_FOOTER : TYPE_NORMAL;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The footer's save button calls commit(), which sends the whole changeBabyList.
            if (holder instanceof FooterHoder) {
                ((FooterHoder) holder).btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commit();
                    }
                });
            } else {
                if (mDatas == null) return;
                final BabyInfoBean bean = mDatas.get(position);
                ((BabyHoder) holder).tvBabyName.setText(bean.getNickname());
                ((BabyHoder) holder).tvBirthday.setText(DateUtil.stampToDate(bean.getBirthday()));
                ((BabyHoder) holder).tvSex.setText(bean.getSex().equals("male") ? "小王子" : "小公主");
                // Binding the default row shows the checked image, hides delete, and records its
                // id and position for the default-switch dialog. Other rows show the unchecked
                // image and can be deleted.
                if (bean.isIsDefault()) {
                    mCurBabyId = bean.getId();
                    mLastPosition = position;
                    ((BabyHoder) holder).ckBaby.setImageResource(R.drawable.ck_baby_checked);
                    ((BabyHoder) holder).deletelayout.setVisibility(View.GONE);
                } else {
                    ((BabyHoder) holder).ckBaby.setImageResource(R.drawable.ck_baby_uncheck);
                    ((BabyHoder) holder).deletelayout.setVisibility(View.VISIBLE);
                }
                // The URL is the stored address prefix joined to the relative headImg. A failed
                // load shows the error drawable, and images are cropped to a circle.
                Glide.with(mContext)
                        .load(AppSharedUtil.getAddress() + bean.getHeadImg())
                        .error(R.drawable.ic_error_baby)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(((BabyHoder) holder).imgHead);

                ((BabyHoder) holder).tvHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listeners capture the position as bound, which is why deleteBaby rebinds
                        // the rows below so they get their shifted positions.
                        headListener.onClick(position);
                    }
                });
                ((BabyHoder) holder).ckBaby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defaultListener.onClick(position);
                    }
                });
                ((BabyHoder) holder).deletelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonDialog(mContext)
                                .setTitle("提示")
                                .setContent("确定删除此宝宝吗？")
                                .setConfirmListener(new OnConfirmClickListener() {
                                    @Override
                                    public void onConfirm(Object... params) {
                                        // Passes both the server id and the bound row position so
                                        // that the success handler can remove the matching
                                        // entries.
                                        deleteBaby(bean.getId(), position);
                                    }
                                }).show();
                    }
                });
                ((BabyHoder) holder).tvBabyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonEditDialog(mContext)
                                .setTitle("请输入宝宝昵称")
                                .setContent(bean.getNickname())
                                .setConfirmListener(new OnConfirmClickListener() {
                                    @Override
                                    public void onConfirm(Object... params) {
                                        // The name is accepted only if the trimmed text is
                                        // non-empty; otherwise a toast is shown and nothing
                                        // changes.
                                        if (!params[0].toString().trim().equals("") && !params[0].toString().trim().equals(" ")) {
                                            ((BabyHoder) holder).tvBabyName.setText(params[0].toString().trim());
                                            // The row text, mDatas (so a rebind keeps it) and
                                            // changeBabyList get the new name. The rename
                                            // reaches the server only through commit().
                                            bean.setNickname(params[0].toString().trim());
                                            changeBabyList.get(position).setNickname(params[0].toString().trim());
                                        } else {
                                            AppUtil.showToast("输入的宝宝名称无效!");
                                        }

                                    }

                                }).show();
                    }
                });
            }
        }


        /**
         * Keeps the given list reference and redraws every row.
         */
        public void setDatas(List<BabyInfoBean> ds) {
            this.mDatas = ds;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Before the first load this gives 0, so there is no footer. After that it gives size
            // + 1, so an empty list still shows the save footer.
            return mDatas == null ? 0 : mDatas.size() + 1;
        }

        /**
         * Holder for one baby row; its views are looked up once when the holder is created.
         */
        public class BabyHoder extends RecyclerView.ViewHolder {
            TextView tvBabyName, tvHead, tvBirthday, tvSex;
            ImageView imgHead, ckBaby;
            LinearLayout deletelayout;


            public BabyHoder(View itemView) {
                super(itemView);
                tvBabyName = (TextView) itemView.findViewById(R.id.tv_baby_name);
                imgHead = (ImageView) itemView.findViewById(R.id.img_pic);
                tvHead = (TextView) itemView.findViewById(R.id.tv_baby_head);
                tvBirthday = (TextView) itemView.findViewById(R.id.tv_birthday);
                tvSex = (TextView) itemView.findViewById(R.id.tv_baby_sex);
                ckBaby = (ImageView) itemView.findViewById(R.id.ck_baby);
                deletelayout = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            }
        }

        /**
         * Holder for the footer, which holds only the save button.
         */
        public class FooterHoder extends RecyclerView.ViewHolder {
            Button btnCommit;

            public FooterHoder(View itemView) {
                super(itemView);
                btnCommit = (Button) itemView.findViewById(R.id.btn_save);
            }
        }
    }

    /**
     * Handles only RESULT_CAMERA with RESULT_OK; cancels and other codes leave the rows unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA:
                    updateHead(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS).get(0));
                    break;
            }
        }
    }

    /**
     * Sends every entry of changeBabyList, edited or not, with the token. On success it shows a
     * toast and closes the screen; on failure it shows only the message.
     */
    private void commit() {
        ChangeBabyReq req = new ChangeBabyReq();
        req.setToken(AppSharedUtil.getToken());
        req.setBaby(changeBabyList);
        addSubscription(mHttpApi.changeBaby(req), new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
            @Override
            public void onSuccess(CommRes2 model) {
                AppUtil.showToast("保存成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                commit();
            }
        }));
    }


    /**
     * The server delete comes first. The local row and payload entry are removed only in
     * onSuccess, so a failure leaves the list as it was.
     */
    private void deleteBaby(final int id, final int position) {
        DeleteBabyReq req = new DeleteBabyReq();
        req.setId(id);
        req.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.deleBaby(req), new SubscriberCallBack(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {

                // Removes the row at the position captured when the delete was confirmed, and its
                // entry in the payload; the rows below are bound again with their new positions.
                myBabyAdapter.mDatas.remove(position);
                changeBabyList.remove(position);
                myBabyAdapter.notifyItemRemoved(position);
                // Rebinds from the removed position to the end. For example, with 4 babies,
                // deleting row 1 leaves a count of 4 (3 rows plus the footer), so 3 items starting
                // at 1 are rebound.
                myBabyAdapter.notifyItemRangeChanged(position, myBabyAdapter.getItemCount() - position);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                deleteBaby(id, position);
            }
        }));
    }

    /**
     * EventBus delivers this on the main thread, so the adapter can be touched directly. The
     * reload rebuilds changeBabyList.
     */
    public void onEventMainThread(BabyListBean bean) {
        if (bean.isRefresh()) {
            GetBabyList();
        }
    }

    /**
     * Builds the multipart part on an io thread and handles it on the main thread, where a null
     * part means the image bytes could not be read.
     */
    private void updateHead(final String headPath) {
        showWaitingDialog(getString(R.string.upload_avatar_please_wait));
        Observable.just(headPath).map(new Func1<String, MultipartBody.Part>() {
            @Override
            public MultipartBody.Part call(String string) {
                // Stays null if getBitmapBytes throws IOException; the subscriber turns that into
                // the failure toast.
                MultipartBody.Part photo = null;
                try {

                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), BitmapHelperDemo.getBitmapBytes(string, 128, 128));
                    // A random UUID gives each upload its own name, in the form icon_ followed by
                    // the UUID and .jpg.
                    String fileName = "icon_" + UUID.randomUUID().toString() + ".jpg";
                    photo = MultipartBody.Part.createFormData("file", fileName, fileBody);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return photo;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<MultipartBody.Part>() {
                    @Override
                    public void call(MultipartBody.Part part) {
                        // The waiting dialog opened at the start of updateHead is closed here on
                        // failure; otherwise doImageUpdate's callbacks close it.
                        if (part == null) {
                            AppUtil.showToast(R.string.upload_failed_please_try_again);
                            Log.e("jdoe", "subscribe 失败");
                            dismissWaitingDialog();
                        } else {
                            doImageUpdate(part);
                        }

                    }
                });
    }

    private void doImageUpdate(final MultipartBody.Part part) {
        // Sends the form field type=avatar alongside the file part.
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", "avatar");
        addSubscription(mHttpFile.customPictureUpload(part, type),
                new SubscriberCallBack<>(new ApiCallback<CommUpRes>() {
                    @Override
                    public void onSuccess(CommUpRes model) {
                        // The returned path is written at mCurPosition into both changeBabyList
                        // and mDatas, and that row redraws. The baby record itself changes only
                        // when commit() sends the payload.
                        if (model.getData() != null) {
                            dismissWaitingDialog();
                            changeBabyList.get(mCurPosition).setHeadImg(model.getData().getData());
                            myBabyAdapter.mDatas.get(mCurPosition).setHeadImg(model.getData().getData());
                            myBabyAdapter.notifyItemChanged(mCurPosition);
                        } else {
                            AppUtil.showToast(R.string.upload_failed_please_try_again);
                            Log.e("jdoe", "onSuccess 失败");
                            dismissWaitingDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AppUtil.showToast(R.string.upload_failed_please_try_again);
                        Log.e("jdoe", "onFailure 失败");
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onAgain() {
                        doImageUpdate(part);
                    }
                }));
    }

    /**
     * Callback for taps on a row's check image; it receives the row's bound position.
     */
    private interface DefaultListener {
        void onClick(int position);
    }

    /**
     * Callback for taps on a row's head text; it receives the row's bound position, which
     * initViews stores in mCurPosition.
     */
    private interface HeadListener {
        void onClick(int position);
    }
}
