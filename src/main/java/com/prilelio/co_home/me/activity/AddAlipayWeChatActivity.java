/*
 * Adds a payment account of type "1" or "2", chosen by the launching intent's paymentType extra,
 * which sets the title, labels and hints. The user enters a name and an account number and picks a
 * QR code image by camera or from the album. The picked image is shown at once as a thumbnail and
 * handed to HttprequestCoHome for upload, with this activity passed in as the SetStringPresenter
 * whose setUrl stores the resulting URL. Saving is refused until the name, the number and that URL
 * are all non-empty; it then posts the request that matches the type to Url_co.memberPayinfo and
 * closes the screen when the reply code is 200.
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

//添加支付宝微信
public class AddAlipayWeChatActivity extends MyBaseActivity implements SetStringPresenter {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.capital_cipher)
    EditText capitalCipher;
    @BindView(R.id.qr_code_rl)
    RelativeLayout qrCodeRl;
    @BindView(R.id.qr_code_ll)
    LinearLayout qrCodeLl;
    @BindView(R.id.qr_code_img)
    ImageView qrCodeImg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.qr_code_text)
    TextView qrCodeText;
    @BindView(R.id.number_text)
    TextView numberText;

    /**
     * Copied from the intent in onCreate. "1" and "2" select the two account kinds; any other
     * value keeps the layout's default texts, and save does nothing once validation passes.
     */
    private String paymentType = "";
    /**
     * Starts empty and is assigned only in setUrl, so the save check on it blocks saving until an
     * upload has reported a URL.
     */
    private String imgUrl = "";
    /**
     * Last parsed save reply, overwritten by whichever request answered most recently.
     */
    private AddAlipay loadBean;
    private HttprequestCoHome httprequestCoHome;
    /**
     * Created in init, shown by upDataHead while an upload runs, and dismissed by either
     * SetStringPresenter callback.
     */
    public ProgressDialog myProgressDialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alipy_wechat);
        ButterKnife.bind(this);

        tvRight.setText(getResources().getText(R.string.preservation));
        tvRight.setVisibility(View.VISIBLE);

        // The launching intent must carry this extra, because equals is called on it directly
        // below.
        paymentType = getIntent().getStringExtra("paymentType");

        // For example, paymentType "2" sets the second set of title, number label, hint and QR
        // prompt; the branch reads only resources.
        if (paymentType.equals("1")) {
            tvTitle.setText(getResources().getText(R.string.add_alipay));
            numberText.setText(getResources().getText(R.string.alipay_bumber));
            number.setHint(getResources().getText(R.string.alipay_bumber_et));
            qrCodeText.setText(getResources().getText(R.string.prompt148));
        } else if (paymentType.equals("2")) {
            tvTitle.setText(getResources().getText(R.string.add_weChat));
            numberText.setText(getResources().getText(R.string.wechat_bumber));
            number.setHint(getResources().getText(R.string.wechat_bumber_et));
            qrCodeText.setText(getResources().getText(R.string.prompt149));
        }
        // init must run before any click or result, since upDataHead and both callbacks use the
        // presenter and progress dialog it creates.
        init();
    }

    public void init() {

        httprequestCoHome = new HttprequestCoHome(this);
        myProgressDialog = new ProgressDialog(this);

        myProgressDialog.setMessage(getResources().getText(R.string.prompt73));

    }

    /**
     * ButterKnife routes the four bound views here; the QR area and the QR image both open the
     * same picker flow.
     */
    @OnClick({R.id.imgBack, R.id.tvRight, R.id.qr_code_img, R.id.qr_code_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.tvRight:
                // The checks stop at the first failure, so only one toast appears; for example, an
                // empty name and an empty number show only the name prompt.
                if (StringUtils.isEmpty(name.getText().toString())) {
                    ToastUtils.showToast(AddAlipayWeChatActivity.this, (String) getResources().getText(R.string.prompt139));
                } else if (StringUtils.isEmpty(number.getText().toString())) {
                    // The number prompt depends on the type; for any type other than "1" or "2" no
                    // toast appears here.
                    if (paymentType.equals("1")) {
                        ToastUtils.showToast(AddAlipayWeChatActivity.this, (String) getResources().getText(R.string.alipay_bumber_et));
                    } else if (paymentType.equals("2")) {
                        ToastUtils.showToast(AddAlipayWeChatActivity.this, (String) getResources().getText(R.string.wechat_bumber_et));
                    }
                } else if (StringUtils.isEmpty(imgUrl)) {
                    // A picked image whose upload has not reported back still leaves imgUrl empty,
                    // so this prompt keeps appearing until setUrl runs.
                    ToastUtils.showToast(AddAlipayWeChatActivity.this, (String) getResources().getText(R.string.qr_code_img_et));
                } else {
                    // Both requests send the same two typed fields plus imgUrl; only the request
                    // bean type differs.
                    if (paymentType.equals("1")) {
                        preservationAlipayRequest();
                    } else if (paymentType.equals("2")) {
                        preservationWeChatRequest();
                    }
                }
                break;

            case R.id.qr_code_rl:
                // ImagePicker is a shared singleton, so its settings are applied right before each
                // selection.
                initImagePicker();
                selectImage();
                break;

            case R.id.qr_code_img:
                initImagePicker();
                selectImage();
                break;

        }
    }

    /*************************ImageLoad***************************/
    private void initImagePicker() {
        // Sets up single-image rectangular cropping: the crop frame is 800 by 800 pixels and the
        // saved file is 1000 by 1000, so the uploaded QR image is square.
        ImagePicker imagePicker = ImagePicker.getInstance();
        //选择图片是裁剪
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
     * Request code for both the camera and the album launches in selectImage; picked items are
     * accepted only under this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Checked only when the picker returns through its back result, together with the image items
     * extra.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Holds the latest picked items between onActivityResult and upDataHead. It starts as null and
     * is cleared after each upload starts, so a later album launch gets an empty preselection.
     */
    private ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two result codes carry the items under different extras, and both branches use only
        // the first item.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null && images.size() > 0) {
                    // The thumbnail is loaded from the local file at once, before the upload
                    // finishes, sized to 75 dp square in pixels with a center crop.
                    Uri fileHead = Uri.fromFile(new File(images.get(0).path));
                    Glide.with(this).load(fileHead).override(MyTitleBaseActivity.dp2px(this, 75), MyTitleBaseActivity.dp2px(this, 75)).centerCrop().into(qrCodeImg);
                    // upDataHead must run before images.clear() because it reads the path from
                    // this same list; clearing first would leave imageList empty and make get(0)
                    // throw.
                    upDataHead();
                    images.clear();
                }

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null && images.size() > 0) {
                    Uri fileHead = Uri.fromFile(new File(images.get(0).path));
                    Glide.with(this).load(fileHead).override(MyTitleBaseActivity.dp2px(this, 75), MyTitleBaseActivity.dp2px(this, 75)).centerCrop().into(qrCodeImg);
                    upDataHead();
                    images.clear();
                }
            }
        }
    }


    /**
     * Copies every picked path but uploads only the first; with the selection limit of 1 this is
     * the single image. The progress dialog stays up until setUrl or showFragment dismisses it.
     */
    public void upDataHead() {
        ArrayList<String> imageList = new ArrayList<>();
        for (ImageItem imageItem : images) {
            imageList.add(imageItem.path);
        }
        myProgressDialog.setMessage((String) getResources().getText(R.string.prompt73));
        myProgressDialog.show();
        httprequestCoHome.Comimit(AddAlipayWeChatActivity.this, imageList.get(0), this);

    }


    //弹出框相关
    private void selectImage() {
        // The list position decides the action in the switch below: index 0 is the camera entry
        // and index 1 the album entry, so these two adds must stay in that order.
        List<String> names = new ArrayList<>();
        names.add((String) getResources().getText(R.string.photograph_img));
        names.add((String) getResources().getText(R.string.album));
        showDialog(new MeUserInforHeadDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(AddAlipayWeChatActivity.this, ImageGridActivity.class);
                        // With this flag set, ImageGridActivity goes straight to the camera
                        // instead of showing the image grid.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        // 跳转到相册
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(AddAlipayWeChatActivity.this, ImageGridActivity.class);
                        // Passes the current selection as preselected items; after an upload this
                        // list has been cleared.
                        intent1.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    private MeUserInforHeadDialog showDialog(MeUserInforHeadDialog.SelectDialogListener listener, List<String> names) {
        MeUserInforHeadDialog dialog = new MeUserInforHeadDialog(this, R.style.dialog, listener, names);
        // Showing is skipped while the activity is finishing, so no window is attached to a
        // closing screen; the dialog is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    //CallBack
    @Override
    public void setUrl(String url) {
        // Storing the URL here is what lets the imgUrl check in onClick pass on the next save.
        myProgressDialog.dismiss();
        imgUrl = url;
    }

    @Override
    public void showFragment() {
        // Only the progress is hidden here; imgUrl keeps its previous value.
        myProgressDialog.dismiss();
    }


    /*****************************请求*****************************/

    //添加支付宝请求
    private void preservationAlipayRequest() {

        // The member id comes from the stored user info returned by UserInfoBean; the arguments
        // follow the AddAlipayR constructor order of member id, name, number and image URL.
        AddAlipayR addAlipayR = new AddAlipayR(UserInfoBean.getUserInfo(AddAlipayWeChatActivity.this).member_id,
                name.getText().toString(),
                number.getText().toString(),
                imgUrl);

        CoinMartHttp.sendRequest(addAlipayR, Url_co.memberPayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                // The reply is parsed into AddAlipay; when getBean yields null, the generic
                // prompt63 text is shown instead of a server message.
                HttpJsonBean<AddAlipay> jsonBean = new HttpJsonBean<>(response, AddAlipay.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // The stored isfer value picks which server message to show: "2" takes msg
                    // index 1, and anything else, including the "null" default when the key is
                    // unset, takes index 0.
                    String isfer = sp.getString("isfer", "null");
                    loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(AddAlipayWeChatActivity.this, (String) getResources().getText(R.string.prompt63));
                    } else {
                        // Code 200 shows the message and closes the screen; any other code shows
                        // the message and keeps the form open for correction.
                        if (loadBean.getCode() == 200) {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(1));

                            } else {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(0));

                            }

                            finish();

                        } else {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(1));

                            } else {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(0));

                            }
                        }
                    }
                }
            }
        });
    }

    //添加微信请求
    private void preservationWeChatRequest() {

        // Same flow as preservationAlipayRequest, with an AddWeChatR body posted to the same
        // endpoint and the reply parsed into AddAlipay as well.
        AddWeChatR addWeChatR = new AddWeChatR(UserInfoBean.getUserInfo(AddAlipayWeChatActivity.this).member_id,
                name.getText().toString(),
                number.getText().toString(),
                imgUrl);

        CoinMartHttp.sendRequest(addWeChatR, Url_co.memberPayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                HttpJsonBean<AddAlipay> jsonBean = new HttpJsonBean<>(response, AddAlipay.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // The same isfer rule applies: "2" selects msg index 1 and every other value
                    // selects index 0.
                    String isfer = sp.getString("isfer", "null");
                    loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(AddAlipayWeChatActivity.this, (String) getResources().getText(R.string.prompt63));
                    } else {
                        if (loadBean.getCode() == 200) {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(1));

                            } else {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(0));

                            }

                            finish();

                        } else {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(1));

                            } else {
                                ToastUtils.showToast(AddAlipayWeChatActivity.this, loadBean.getMsg().get(0));

                            }
                        }
                    }
                }
            }
        });
    }

}
