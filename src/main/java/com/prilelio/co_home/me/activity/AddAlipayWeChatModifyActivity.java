/*
 * Edits an Alipay or WeChat receiving account and saves it. onCreate reads the account from intent
 * extras and sets labels by paymentType, then init fills the views and seeds imgUrl. Tapping the
 * QR area opens a camera-or-album dialog and launches ImagePicker. onActivityResult previews the
 * picked file and uploads it through httprequestCoHome, which reports back through setUrl or
 * showFragment; setUrl stores the returned address in imgUrl. Save checks name, number and imgUrl,
 * then posts an AddAlipayR or AddWeChatR to Url_co.memberPayinfo and finishes when the reply code
 * is 200.
 */
package com.prilelio.co_home.me.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.MeUserInforHeadDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.base.MyTitleBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.interfac.SetStringPresenter;
import com.prilelio.co_home.model.AddAlipay;
import com.prilelio.co_home.model.AddAlipayR;
import com.prilelio.co_home.model.AddWeChatR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.precenter.HttprequestCoHome;
import com.prilelio.co_home.publish.view.PicassoImageLoader;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.glide.GlideManager;
import com.prilelio.vnbigotc.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 支付宝,微信收款 新增/修改 详情
 */

public class AddAlipayWeChatModifyActivity extends MyBaseActivity implements SetStringPresenter {

    /**
     * Each view field is bound by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;//【标题】
    @BindView(R.id.tvRight)
    TextView tvRight;//右边内容
    @BindView(R.id.name)
    EditText name;//真实姓名
    @BindView(R.id.number_text)
    TextView numberText;//微信/支付宝号
    @BindView(R.id.number)
    EditText number;//微信/支付宝号
    @BindView(R.id.qr_code_img)
    ImageView qrCodeImg;//二维码
    @BindView(R.id.qr_code_rl)
    RelativeLayout qrCodeRl;
    @BindView(R.id.qr_code_ll)
    LinearLayout qrCodeLl;//添加二维码
    @BindView(R.id.qr_code_text)
    TextView qrCodeText;//请上传二维码
    @BindView(R.id.capital_cipher)
    EditText capitalCipher;//资金密码


    private String paymentType = "";//	1-支付宝,2-微信
    private String payName = "";
    private String account = "";
    private String pic = "";
    /**
     * imgUrl is the image address sent on save. init copies pic into it, setUrl replaces it after
     * an upload, and while it is empty the save is refused.
     */
    private String imgUrl = "";
    /**
     * This helper is created in init, and upDataHead calls it, so init must run before any image
     * is picked.
     */
    private HttprequestCoHome httprequestCoHome;
    /**
     * This dialog is created in init, shown for the duration of an upload, and dismissed by setUrl
     * or showFragment.
     */
    public ProgressDialog myProgressDialog;

    /**
     * loadBean holds the reply from the latest save and is overwritten on every response.
     */
    private AddAlipay loadBean;


    /**
     * REQUEST_CODE_SELECT is used for both launches in selectImage. onActivityResult only accepts
     * a RESULT_CODE_ITEMS result that arrives with this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onActivityResult pairs REQUEST_CODE_PREVIEW with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * images is null until the first picker result. After each upload the list is cleared, so
     * later album launches pass an empty list.
     */
    private ArrayList<ImageItem> images = null;   //添加上传的相册图片集合

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alipy_wechat);
        ButterKnife.bind(this);
        tvRight.setText(getResources().getText(R.string.preservation));//右边内容
        // Unlike the details screen, the save button is shown here.
        tvRight.setVisibility(View.VISIBLE);//右边内容

        Intent intent = getIntent();
        paymentType = intent.getStringExtra("paymentType");
        payName = intent.getStringExtra("payName");
        account = intent.getStringExtra("account");
        pic = intent.getStringExtra("pic");

        // "1" selects the Alipay labels and "2" selects the WeChat ones. Any other value keeps the
        // layout defaults, and saving then sends no request.
        if (paymentType.equals("1")) {
            tvTitle.setText(getResources().getText(R.string.alipay_modify));//【标题】
            numberText.setText(getResources().getText(R.string.alipay_bumber));//微信/支付宝号
            number.setHint(getResources().getText(R.string.alipay_bumber_et));//微信/支付宝号
            qrCodeText.setText(getResources().getText(R.string.prompt148));//二维码
        } else if (paymentType.equals("2")) {
            tvTitle.setText(getResources().getText(R.string.weChat_modify));//【标题】
            numberText.setText(getResources().getText(R.string.wechat_bumber));//微信/支付宝号
            number.setHint(getResources().getText(R.string.wechat_bumber_et));//微信/支付宝号
            qrCodeText.setText(getResources().getText(R.string.prompt149));//二维码
        }

        // Must run after the extras are read, because init copies payName, account and pic into
        // the views and imgUrl.
        init();

    }

    public void init() {
        httprequestCoHome = new HttprequestCoHome(this);
        myProgressDialog = new ProgressDialog(this);
        myProgressDialog.setMessage(getResources().getText(R.string.prompt73));

        name.setText(payName);
        number.setText(account);
        GlideManager.loadImageView(this, pic, qrCodeImg, R.mipmap.data_tran);
        // Seeding imgUrl with pic lets an entry be saved unchanged without uploading a new image.
        imgUrl = pic;
    }


    /**
     * Both the QR image and its container open the picker, while tvRight runs validation and then
     * the save.
     */
    @OnClick({R.id.imgBack, R.id.qr_code_img, R.id.qr_code_rl, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {//点击事件
            case R.id.imgBack://返回
                finish();
                break;
            // ImagePicker.getInstance returns one shared instance, so its options are set again
            // before every pick.
            case R.id.qr_code_img://相册
                initImagePicker();
                selectImage();
                break;
            case R.id.qr_code_rl://相册
                initImagePicker();
                selectImage();
                break;
            case R.id.tvRight://右边
                // The checks run in order (name, then number, then imgUrl), and only the first
                // empty one shows a toast. imgUrl is empty only when pic was empty and no upload
                // has set it.
                if (StringUtils.isEmpty(name.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(R.string.prompt139));//真实姓名不能为空
                } else if (StringUtils.isEmpty(number.getText().toString())) {
                    // An empty number is reported with the same string that serves as the field's
                    // hint.
                    if (paymentType.equals("1")) {
                        ToastUtils.showToast(this, (String) getResources().getText(R.string.alipay_bumber_et));//支付宝号不能为空
                    } else if (paymentType.equals("2")) {
                        ToastUtils.showToast(this, (String) getResources().getText(R.string.wechat_bumber_et));//微信号不能为空
                    }
                } else if (StringUtils.isEmpty(imgUrl)) {
                    ToastUtils.showToast(this, (String) getResources().getText(R.string.qr_code_img_et));//二维码不能为空
                } else if (paymentType.equals("1")) {
                    preservationAlipayRequest();
                } else if (paymentType.equals("2")) {

                    preservationWeChatRequest();
                }
                break;
        }

    }


    /**
     * The picker is limited to one image, cropped through an 800 by 800 pixel rectangle and saved
     * at 1000 by 1000 pixels. With that limit, images.get(0) is always the picked file.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 二维码图片选择返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS is returned after a selection. RESULT_CODE_BACK is returned from the
        // preview screen.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The picker returns the selection as a serializable extra, which is cast back to
                // the item list type.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // The local path becomes a file Uri, so the preview comes straight from disk
                    // before any upload. dp2px converts 75 dp to pixels for a square,
                    // centre-cropped thumbnail.
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    Glide.with(this).load(uri).override(MyTitleBaseActivity.dp2px(this, 75.0F), MyTitleBaseActivity.dp2px(this, 75.0F)).centerCrop().into(qrCodeImg);
                    // The upload must run before images is cleared, because upDataHead reads the
                    // path from the list.
                    upDataHead();//上传到服务器
                    images.clear();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //查看相册预览返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // A result returned from the preview screen carries its list under
                // EXTRA_IMAGE_ITEMS rather than EXTRA_RESULT_ITEMS.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null && images.size() > 0) {
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    Glide.with(this).load(uri).override(MyTitleBaseActivity.dp2px(this, 75.0F), MyTitleBaseActivity.dp2px(this, 75.0F)).centerCrop().into(qrCodeImg);

                    upDataHead();//上传到服务器
                    images.clear();
                }
            }
        }
    }

    /**
     * 上传二维码图片
     */
    public void upDataHead() {
        // This expects images to be non-empty, which both callers check first. Every path is
        // collected, but only the first is uploaded, and the one-image limit makes that the picked
        // file.
        List<String> imgs = new ArrayList<String>();
        for (ImageItem item : images) {
            imgs.add(item.path);
        }
        myProgressDialog.setMessage((String) getResources().getText(R.string.prompt73));
        myProgressDialog.show();
        // Passing this activity as the presenter routes the upload's outcome back to setUrl or
        // showFragment.
        httprequestCoHome.Comimit(this, imgs.get(0), this);
    }



    //图片选择类型
    private void selectImage() {
        // The order of the list maps to the dialog positions: 0 is camera and 1 is album.
        List<String> data = new ArrayList<>();
        data.add((String) getResources().getText(R.string.photograph_img));//拍照
        data.add((String) getResources().getText(R.string.album));//相册
        showDialog(new MeUserInforHeadDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://图片拍照
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(AddAlipayWeChatModifyActivity.this, ImageGridActivity.class);
                        // Setting EXTRAS_TAKE_PICKERS to true makes ImageGridActivity open the
                        // camera directly instead of the grid.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1://相册选择
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(AddAlipayWeChatModifyActivity.this, ImageGridActivity.class);
                        // The current images list is passed as the pre-selected items. Before the
                        // first result this is null, and after an upload it is an empty list.
                        intent1.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, data);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private MeUserInforHeadDialog showDialog(MeUserInforHeadDialog.SelectDialogListener listener, List<String> names) {
        MeUserInforHeadDialog dialog = new MeUserInforHeadDialog(this, R.style.dialog, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The upload calls this on success. The returned address becomes what the next save sends.
     */
    @Override
    public void setUrl(String url) {
        myProgressDialog.dismiss();
        imgUrl = url;
    }

    /**
     * Only the dialog is dismissed. imgUrl keeps its previous value, so a save sends the earlier
     * image even though the new one is previewed.
     */
    @Override
    public void showFragment() {
        myProgressDialog.dismiss();
    }


    /**
     * 支付宝收款 新增/修改
     */
    private void preservationAlipayRequest() {

        // The member id comes from the stored user info. The name and number are read from the
        // fields at save time, so any text typed after opening the screen is sent.
        AddAlipayR addAlipayR = new AddAlipayR(UserInfoBean.getUserInfo(this).member_id,
                name.getText().toString(),
                number.getText().toString(),
                imgUrl);

        // The Alipay, WeChat and bank forms all post to Url_co.memberPayinfo, and the request
        // class sets the body.
        CoinMartHttp.sendRequest(addAlipayR, Url_co.memberPayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The raw response string is parsed into an AddAlipay bean.
                HttpJsonBean<AddAlipay> jsonBean = new HttpJsonBean<AddAlipay>(response, AddAlipay.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // The "isfer" preference defaults to the text "null". "2" selects message
                    // index 1, and anything else selects index 0; for example, an unset preference
                    // gives "null" and shows getMsg().get(0).
                    String isfer = sp.getString("isfer", "null");// 查询值
                    loadBean = jsonBean.getBean();
                    // A reply that does not parse into a bean shows the generic data-error toast
                    // and leaves the screen open.
                    if (loadBean == null) {
                        ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, (String) getResources().getText(R.string.prompt63));//数据异常
                        return;
                    }
                    // On code 200 the message is shown and the activity closes. Any other code
                    // shows the message and keeps the form open for another try.
                    if (loadBean.getCode() == 200) {
                        if (isfer.equals("2")) {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(0));
                        }
                        finish();
                    } else {

                        if (isfer.equals("2")) {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(0));
                        }
                    }
                }
            }

        });

    }

    /**
     * 微信收款 新增/修改
     */
    private void preservationWeChatRequest() {

        // This is built the same way as the Alipay request, but with AddWeChatR for paymentType
        // "2".
        AddWeChatR addWeChatR = new AddWeChatR(UserInfoBean.getUserInfo(this).member_id,
                name.getText().toString(),
                number.getText().toString(),
                imgUrl);

        CoinMartHttp.sendRequest(addWeChatR, Url_co.memberPayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The WeChat reply is parsed with the same AddAlipay bean, so the code and message
                // list are read the same way.
                HttpJsonBean<AddAlipay> jsonBean = new HttpJsonBean<AddAlipay>(response, AddAlipay.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    String isfer = sp.getString("isfer", "null");// 查询值
                    loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, (String) getResources().getText(R.string.prompt63));//数据异常
                        return;
                    }
                    // The handling matches the Alipay save: close on 200, otherwise stay on the
                    // form with the message shown.
                    if (loadBean.getCode() == 200) {

                        if (isfer.equals("2")) {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(0));
                        }
                        finish();

                    } else {

                        if (isfer.equals("2")) {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(AddAlipayWeChatModifyActivity.this, loadBean.getMsg().get(0));
                        }
                    }
                }
            }

        });

    }


}
