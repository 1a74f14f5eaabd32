/*
 * Retrofit service interface in which each method pairs one POST path with a request object sent
 * as the @Body and an RxJava 1 Observable of the decoded response. Paths are resolved against the
 * base URL given when Retrofit builds the implementation. The HTTP call runs only when the
 * returned Observable is subscribed. Responses take three shapes: plain CommRes, CommRes2 carrying
 * a typed payload, and endpoint-specific classes such as TimeRes, RegisterRes or
 * GetUserHaveMsgRes. Paths are slash-separated except for four bare names: ActivationRegiter,
 * GetUserHaveMsg, GetUserMsgList and ReadUserMsg.
 */
package com.dorvivan.kiid.retrofit;

import com.dorvivan.kiid.mvp.model.CommPageReq;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.baby.AddBabyReq;
import com.dorvivan.kiid.mvp.model.baby.AnserReq;
import com.dorvivan.kiid.mvp.model.baby.BabyInfoBean;
import com.dorvivan.kiid.mvp.model.baby.ChangeBabyReq;
import com.dorvivan.kiid.mvp.model.baby.CurrentBabyBean;
import com.dorvivan.kiid.mvp.model.baby.DeleteBabyReq;
import com.dorvivan.kiid.mvp.model.baby.MainBabyInfoReq;
import com.dorvivan.kiid.mvp.model.baby.MainBabyInfoRes;
import com.dorvivan.kiid.mvp.model.common.CodeReq;
import com.dorvivan.kiid.mvp.model.common.DeviceInfoReq;
import com.dorvivan.kiid.mvp.model.common.IdReq;
import com.dorvivan.kiid.mvp.model.common.TimeReq;
import com.dorvivan.kiid.mvp.model.common.TimeRes;
import com.dorvivan.kiid.mvp.model.common.TokenReq;
import com.dorvivan.kiid.mvp.model.login.AnswerRes;
import com.dorvivan.kiid.mvp.model.login.CheckPhoneReq;
import com.dorvivan.kiid.mvp.model.login.ForgetReq;
import com.dorvivan.kiid.mvp.model.login.HelloRes;
import com.dorvivan.kiid.mvp.model.login.LoginBean;
import com.dorvivan.kiid.mvp.model.login.LoginReq;
import com.dorvivan.kiid.mvp.model.login.QuizsBean;
import com.dorvivan.kiid.mvp.model.login.QuizsReq;
import com.dorvivan.kiid.mvp.model.login.RegisterReq;
import com.dorvivan.kiid.mvp.model.login.RegisterRes;
import com.dorvivan.kiid.mvp.model.login.TokenBean;
import com.dorvivan.kiid.mvp.model.main.AddHistoryReq;
import com.dorvivan.kiid.mvp.model.main.CourseMainReq;
import com.dorvivan.kiid.mvp.model.main.RecordInfo;
import com.dorvivan.kiid.mvp.model.main.StudyInfo;
import com.dorvivan.kiid.mvp.model.main.VideoReq;
import com.dorvivan.kiid.mvp.model.main.VideoRes;
import com.dorvivan.kiid.mvp.model.msg.GetUserHaveMsgRes;
import com.dorvivan.kiid.mvp.model.msg.GetUserMsgListReq;
import com.dorvivan.kiid.mvp.model.msg.GetUserMsgListRes;
import com.dorvivan.kiid.mvp.model.msg.ReadMsgReq;
import com.dorvivan.kiid.mvp.model.pay.PayReq;
import com.dorvivan.kiid.mvp.model.pay.VipInfo;
import com.dorvivan.kiid.mvp.model.pay.ZfPayReq;
import com.dorvivan.kiid.mvp.model.pay.ZfPayRes;
import com.dorvivan.kiid.mvp.model.tab1.ExcellInfoRes;
import com.dorvivan.kiid.mvp.model.tab1.ExcellMainRes;
import com.dorvivan.kiid.mvp.model.tab1.ExcellRes;
import com.dorvivan.kiid.mvp.model.tab1.GrowingStoryRes;
import com.dorvivan.kiid.mvp.model.tab1.MindanRes;
import com.dorvivan.kiid.mvp.model.tab1.RecommendRes;
import com.dorvivan.kiid.mvp.model.tab1.SpecialReq;
import com.dorvivan.kiid.mvp.model.tab1.SpecialRes;
import com.dorvivan.kiid.mvp.model.tab2.FamilyFinishReq;
import com.dorvivan.kiid.mvp.model.tab3.ActMedalsBean;
import com.dorvivan.kiid.mvp.model.tab3.ActivationRegiterReq;
import com.dorvivan.kiid.mvp.model.tab3.BuyHistoryRes;
import com.dorvivan.kiid.mvp.model.tab3.ChangePwdReq;
import com.dorvivan.kiid.mvp.model.tab3.CollectRes;
import com.dorvivan.kiid.mvp.model.tab3.DelCollectionReq;
import com.dorvivan.kiid.mvp.model.tab3.HistoryHeadBean;
import com.dorvivan.kiid.mvp.model.tab3.MyCenterRes;
import com.dorvivan.kiid.mvp.model.tab3.RecordRes;
import com.dorvivan.kiid.mvp.model.tab3.SetDefaultBabyReq;
import com.dorvivan.kiid.mvp.model.tab3.Tab3Bean;
import com.dorvivan.kiid.mvp.model.tab3.UserFeedBackReq;
import com.dorvivan.kiid.mvp.model.tab3.VerifyPhoneReq;
import com.dorvivan.kiid.mvp.model.tab3.VerifyPwdReq;
import com.dorvivan.kiid.mvp.model.user.CenterBean;
import com.dorvivan.kiid.mvp.model.user.UpUserInformationReq;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface HttpApi {
    /**
     * Unlike most calls here, the response type is TimeRes itself rather than a CommRes2 wrapper.
     */
    @POST("common/time")
    Observable<TimeRes> getTime(@Body TimeReq info);
    /**
     * The TokenBean payload sits inside CommRes2, and the body is a TokenReq rather than the plain
     * CommReq that many calls send.
     */
    @POST("common/token")//token 获取
    Observable<CommRes2<TokenBean>> updateToken(@Body TokenReq tokenReq);
    /**
     * Returns its own RegisterRes type, whereas submitLogin wraps LoginBean in CommRes2.
     */
    @POST("user/regist")//用户注册
    Observable<RegisterRes> Register(@Body RegisterReq registerReq);

    /**
     * Bare path with no prefix segment; the answer is plain CommRes.
     */
    @POST("ActivationRegiter")//开通实体卡
    Observable<CommRes> ActivationRegiter(@Body ActivationRegiterReq req);

    @POST("common/sendCode")//获取验证码
    Observable<CommRes> sendCode(@Body CodeReq req);
    @POST("common/deviceInfo")//设备信息上传
    Observable<CommRes> putDeviceInfo(@Body DeviceInfoReq req);

    /**
     * The payload is a single String inside CommRes2, and the request is plain CommReq.
     */
    @POST("common/fileservice")//获取文件服务器地址
    Observable<CommRes2<String>> getServerAddress(@Body CommReq req);

    /**
     * CommRes2 appears here without a type argument, so the compiler checks no type for its
     * contents; the same holds for each raw CommRes2 below.
     */
    @POST("common/validate/phone")//手机号 检验
    Observable<CommRes2> checkPhone(@Body CheckPhoneReq req);

    /**
     * Takes the same CheckPhoneReq body as checkPhone, and only the path differs, so the two calls
     * must not be swapped.
     */
    @POST("user/check/regist")//手机号 检验 忘记密码
    Observable<CommRes2> checkPhoneForget(@Body CheckPhoneReq req);

    @POST("user/login")//登陆
    Observable<CommRes2<LoginBean>> submitLogin(@Body LoginReq req);

    @POST("user/forgetpwd")//忘记密码
    Observable<CommRes2> ForgetPwd(@Body ForgetReq req);

    @POST("user/set/info")//用户信息上传
    Observable<CommRes> upUserInformation(@Body UpUserInformationReq req);

    /**
     * getVipQuizs takes the same QuizsReq body and returns the same list payload type, but posts
     * to a different path.
     */
    @POST("user/quizs")//问题列表
    Observable<CommRes2<List<QuizsBean>>> getQuizs(@Body QuizsReq req);

    /**
     * Returns AnswerRes directly, while postVipAnswer sends the same AnserReq type and gets a raw
     * CommRes2.
     */
    @POST("user/quizAnswer")      //提交问答
    Observable<AnswerRes> postAnswer(@Body AnserReq req);

    /**
     * The MainBabyInfoRes payload is wrapped in CommRes2; the body is MainBabyInfoReq, not the
     * AddBabyReq that AddBabyInfo sends.
     */
    @POST("user/add/babyinfo")    //注册 - 填写宝贝基本信息
    Observable<CommRes2<MainBabyInfoRes>> putBabyInfo(@Body MainBabyInfoReq mainBabyInfoReq);

    @POST("index/recommend")      //首页推荐
    Observable<CommRes2<RecommendRes>> getRecommend(@Body CommReq req);

    @POST("index/hello")    //首页问候
    Observable<CommRes2<HelloRes>> getHello(@Body CommReq req);

    @POST("index/special")                //专题 - 首页
    Observable<CommRes2<ExcellMainRes>> getMainExcell(@Body CommReq req);

    /**
     * The payload is a List of ExcellRes built from a plain CommReq, while getExcellInfo takes an
     * IdReq instead.
     */
    @POST("index/excellentcourse")//课程包列表
    Observable<CommRes2<List<ExcellRes>>> getExcellCourse(@Body CommReq req);

    @POST("index/excellent/info")//课程包详情
    Observable<CommRes2<ExcellInfoRes>> getExcellInfo(@Body IdReq req);

    @POST("index/mindandbody")//身心训练
    Observable<CommRes2<List<MindanRes>>> getMindanBody(@Body CommReq req);

    @POST("index/growingstory")//成长故事
    Observable<CommRes2<List<GrowingStoryRes>>> getGrowingStory(@Body CommReq req);

    @POST("index/mycenter")      //我的 - 个人中心
    Observable<CommRes2<MyCenterRes>> getMyCenter(@Body CommReq req);

    @POST("index/study")        //学习 - 首页
    Observable<CommRes2<StudyInfo>> getStudyInfo(@Body CommReq req);

    /**
     * Returns a list of BabyInfoBean, while getCurrentBabyInfo returns one CurrentBabyBean; both
     * take plain CommReq.
     */
    @POST("user/my/baby")//我的宝贝列表
    Observable<CommRes2<List<BabyInfoBean>>> getBabyListInfo(@Body CommReq req);

    @POST("user/load/babyinfo")//获取当前宝贝信息
    Observable<CommRes2<CurrentBabyBean>> getCurrentBabyInfo(@Body CommReq req);

    /**
     * The baby calls mix prefixes: changeBaby, deleBaby and setDefaultBaby post under user/, while
     * AddBabyInfo posts to my/addbaby.
     */
    @POST("user/upd/baby")//更换宝贝
    Observable<CommRes2> changeBaby(@Body ChangeBabyReq req);

    @POST("my/addbaby")//新增宝贝
    Observable<CommRes2> AddBabyInfo(@Body AddBabyReq req);

    @POST("user/del/baby")//删除宝贝
    Observable<CommRes2> deleBaby(@Body DeleteBabyReq req);

    /**
     * Raw CommRes2 with a CourseMainReq body, so no payload type is declared.
     */
    @POST("course/index")
    Observable<CommRes2> getCourse(@Body CourseMainReq req);

    // 获取专题列表
    @POST("index/speciallist")
    Observable<CommRes2<SpecialRes>> getSpecial(@Body SpecialReq req);

    //获取视频信息
    @POST("course/video")
    Observable<CommRes2<VideoRes>> getVideoInfo(@Body VideoReq req);

    /**
     * Returns ZfPayRes directly, not a CommRes2 wrapper.
     */
    @POST("alipay/pay")  //支付宝支付
    Observable<ZfPayRes> ZfPay(@Body ZfPayReq req);

    /**
     * payCard and paySpecialCourse both yield a VipInfo payload, but payCard sends plain CommReq
     * and paySpecialCourse sends a PayReq.
     */
    @POST("index/vip/info")
    Observable<CommRes2<VipInfo>> payCard(@Body CommReq dataReq);
    @POST("index/specialcourse/info")
    Observable<CommRes2<VipInfo>> paySpecialCourse(@Body PayReq dataReq);//专题课支付

    /**
     * Posts to user/upd/pwd and answers with CommRes; verifyPwd uses the similar-looking
     * user/changePwd path and answers with CommRes2.
     */
    @POST("user/upd/pwd")
    Observable<CommRes> changePassWord(@Body ChangePwdReq dataReq);

    @POST("index/buysuccess/quiz")
    Observable<CommRes2<List<QuizsBean>>> getVipQuizs(@Body QuizsReq req);
    @POST("index/buysuccess/addquizAnswers")
    Observable<CommRes2> postVipAnswer(@Body AnserReq req);
    @POST("index/record")
    Observable<CommRes2<RecordInfo>> getRecordInfo(@Body CommReq req);
    /**
     * Takes CommPageReq, as getMyCollection does, while the header figures for this record come
     * from getHistoryHead with a plain CommReq.
     */
    @POST("user/learnrecord")             //学习记录
    Observable<CommRes2<RecordRes>> GetRecord(@Body CommPageReq commPageReq);

    @POST("my/index")      //我的 页面数据
    Observable<CommRes2<Tab3Bean>> getTab3Info(@Body CommReq req);

    @POST("user/load/info")
    Observable<CommRes2<CenterBean>> GetUserCenter(@Body CommReq dataReq);
    @POST("my/collect")
    Observable<CommRes2<CollectRes>> getMyCollection(@Body CommPageReq dataReq);
    /**
     * addCollect and delCollect share the DelCollectionReq body type but post under different
     * prefixes, discovery/ and my/; both answer with plain CommRes.
     */
    @POST("discovery/add/favorite")
    Observable<CommRes> addCollect(@Body DelCollectionReq dataReq);//添加收藏

    /**
     * Raw CommRes2; the body is AddHistoryReq, a different type from the CommPageReq that
     * GetRecord sends.
     */
    @POST("user/learn/add")
    Observable<CommRes2> addHistory(@Body AddHistoryReq dataReq);

    @POST("my/delcollect")
    Observable<CommRes> delCollect(@Body DelCollectionReq dataReq);//取消收藏

    @POST("user/learnrecord/head")
    Observable<CommRes2<HistoryHeadBean>> getHistoryHead(@Body CommReq dataReq);//历史记录head 数据

    /**
     * The body is FamilyFinishReq; its ints default to zero and weekday to null if the caller
     * leaves them unset.
     */
    @POST("index/family/finish")
    Observable<CommRes2> putFamilyFinish(@Body FamilyFinishReq dataReq);   //训练完毕 通知服务器

    /**
     * The ActMedalsBean payload holds both medal groups, train and course, each with a count and a
     * list.
     */
    @POST("my/medals")
    Observable<CommRes2<ActMedalsBean>> getMedals(@Body CommReq dataReq);      //获取勋章数据

    @POST("index/purchasehistory")
    Observable<CommRes2<BuyHistoryRes>> getBuyHistory(@Body CommReq dataReq);     //购买历史

    @POST("common/feedback")  //意见反馈接口
    Observable<CommRes2> submitFeedBack(@Body UserFeedBackReq feedBackReq);

    /**
     * verifyPhone and newPhone send the same VerifyPhoneReq type to two different paths.
     */
    @POST("user/check/old/phone")                      //校验旧手机号
    Observable<CommRes2> verifyPhone(@Body VerifyPhoneReq req);

    @POST("user/set/new/phone")                      //设置新手机号
    Observable<CommRes2> newPhone(@Body VerifyPhoneReq req);

    @POST("user/changePwd")                      //校验原始密码
    Observable<CommRes2> verifyPwd(@Body VerifyPwdReq req);

    /**
     * Sends SetDefaultBabyReq, whose only own field is babyId.
     */
    @POST("user/set/defaultbaby")                      //设置默认宝贝
    Observable<CommRes2> setDefaultBaby(@Body SetDefaultBabyReq req);
    @POST("user/count/study") //提交点击
    Observable<CommRes2> clickstudy(@Body CommReq req);

    /**
     * The three message calls return their own response types: GetUserHaveMsgRes carries a
     * HaveMsg, GetUserMsgListRes a list of MsgInfoBean, and ReadMsg plain CommRes.
     */
    @POST("GetUserHaveMsg") //是否有新消息
    Observable<GetUserHaveMsgRes> GetUserHaveMsg(@Body CommReq req);

    @POST("GetUserMsgList") //消息列表
    Observable<GetUserMsgListRes> GetUserMsgList(@Body GetUserMsgListReq req);

    @POST("ReadUserMsg") //消息已读
    Observable<CommRes> ReadMsg(@Body ReadMsgReq req);

}
