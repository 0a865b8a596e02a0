/*
 * Lets a user attach one proof image and a remark to an order and submit them as a payment
 * confirmation. The order id comes from the launching intent. Tapping the add button configures
 * the shared ImagePicker and offers a camera-or-album dialog. The picked image comes back in
 * onActivityResult, where it is shown as a thumbnail and uploaded. The upload's SetStringPresenter
 * callbacks close the progress dialog, and setUrl stores the server path in proofImage. The
 * confirm button sends the order id, proofImage and remark, and a code of 200 closes the screen
 * with RESULT_OK.
 */
package com.prilelio.co_home.imchat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hl.libs.activity.Picture_Activity;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.MeUserInforHeadDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.base.MyTitleBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.interfac.SetStringPresenter;
import com.prilelio.co_home.model.ConfirmPaymentR;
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

public class CertificateActivity extends MyBaseActivity implements SetStringPresenter {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    private ImageView btn_addphoto, iv_photo;
    private EditText rtOther;
    private Button btConfirmCo;
    /**
     * Holds the last picker result. The album entry hands it back to the picker as the starting
     * selection, and upLoadFile reads its paths.
     */
    private ArrayList<ImageItem> images = null;
    public ProgressDialog myProgressDialog;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Server path of the uploaded image, set only by setUrl. It stays null until an upload reports
     * a url, and the confirm button refuses to submit while it is null. Viewing prefixes it with
     * Url_co.ImageURL.
     */
    private String proofImage;
    /**
     * Stays empty when the launching intent carries no order_id extra.
     */
    private String order_id = "";
    private HttprequestCoHome httprequestCoHome;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_certificate);
        // Binding must come before initView, which writes to tvTitle and hides tvRight through the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        // init runs after initView because it attaches listeners to the views that initView looks
        // up.
        init();
    }

    private void initView() {
        tvTitle.setText((String) getResources().getText(com.prilelio.co_home.R.string.prompt13));
        tvRight.setVisibility(View.GONE);
        btn_addphoto = (ImageView) findViewById(com.prilelio.co_home.R.id.btn_addphoto1);
        iv_photo = (ImageView) findViewById(com.prilelio.co_home.R.id.iv_photo);
        btConfirmCo = (Button) findViewById(com.prilelio.co_home.R.id.btConfirmCo);
        rtOther = (EditText) findViewById(com.prilelio.co_home.R.id.rtOther);
        httprequestCoHome = new HttprequestCoHome(this);
    }

    private void init() {
        Intent intent = getIntent();
        if (intent.getStringExtra("order_id") != null){
            order_id = intent.getStringExtra("order_id");
        }
        // One dialog instance is reused for every upload: upLoadFile shows it, and setUrl or
        // showFragment dismiss it.
        myProgressDialog = new ProgressDialog(this);
        myProgressDialog.setMessage((String) getResources().getText(com.prilelio.co_home.R.string.prompt73));
        btn_addphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImagePicker.getInstance returns a shared object, so the crop and limit settings
                // are reapplied before every selection.
                initImagePicker();
                selectImage();
            }
        });
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size view opens only once an upload has stored a non-empty path; before
                // that, tapping the thumbnail does nothing.
                if (proofImage != null && !proofImage.equals("")) {
                    startActivity(new Intent(CertificateActivity.this, Picture_Activity.class).putExtra("url", Url_co.ImageURL + proofImage));
                }
            }
        });

        btConfirmCo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a missing image is reported before a blank remark, and the
                // request is sent only when both are present.
                if (proofImage == null){
                    ToastUtils.showToast(CertificateActivity.this,(String) getResources().getText(com.prilelio.co_home.R.string.prompt74));
                }else if (TextUtils.isEmpty(rtOther.getText())){
                    ToastUtils.showToast(CertificateActivity.this,(String) getResources().getText(com.prilelio.co_home.R.string.prompt75));
                }else{
                    sendPay(order_id);
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendPay(String id) {
        // Concatenating with an empty string turns the EditText's Editable into a String.
        ConfirmPaymentR confirmPaymentR = new ConfirmPaymentR("1",id,proofImage,rtOther.getText()+"");
        CoinMartHttp.sendRequest(confirmPaymentR, Url_co.confirm_paymentL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(CertificateActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("sendPay",response);
                HttpJsonBean<HttpBean> json = new HttpJsonBean<>(response, HttpBean.class);
                // A parsed bean with code 200 sets RESULT_OK and closes the screen, and a null
                // bean shows the prompt76 toast. A bean with any other code leaves the screen open
                // with no toast.
                if (json != null) {
                    HttpBean bean = json.getBean();
                    if (bean != null) {
                        if (bean.code==200) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }else{
                        ToastUtils.showToast(CertificateActivity.this,(String) getResources().getText(com.prilelio.co_home.R.string.prompt76));
                    }
                }
            }
        });
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // A limit of one matches the single proofImage the screen submits; selectImage sets the
        // same limit again before opening the grid.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code picks the branch. RESULT_CODE_ITEMS with REQUEST_CODE_SELECT reads
        // EXTRA_RESULT_ITEMS, and RESULT_CODE_BACK with REQUEST_CODE_PREVIEW reads
        // EXTRA_IMAGE_ITEMS. Any other combination is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // An empty or missing list leaves the previous thumbnail and proofImage untouched,
                // so upLoadFile is reached only with at least one item.
                if (images != null && images.size() > 0) {
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    iv_photo.setVisibility(View.VISIBLE);
                    // The thumbnail is decoded at 75 dp square, converted to pixels for this
                    // screen's density, and center-cropped.
                    Glide.with(this).load(uri).override(MyTitleBaseActivity.dp2px(this, 75.0F), MyTitleBaseActivity.dp2px(this, 75.0F)).centerCrop().into(iv_photo);
                    upLoadFile();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null && images.size() > 0) {
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    iv_photo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(uri).override(MyTitleBaseActivity.dp2px(this, 75.0F), MyTitleBaseActivity.dp2px(this, 75.0F)).centerCrop().into(iv_photo);
                    upLoadFile();
                }
            }
        }
    }

    public void upLoadFile(){
        List<String> paths = new ArrayList<>();
        // All item paths are collected, but only the first is uploaded. Callers reach this only
        // with a non-empty list, which paths.get(0) needs.
        for (ImageItem imageItem : images){
            paths.add(imageItem.path);
        }
        myProgressDialog.setMessage((String) getResources().getText(com.prilelio.co_home.R.string.prompt73));
        myProgressDialog.show();
        // The activity is passed in as its SetStringPresenter, and that interface's setUrl and
        // showFragment are where the progress dialog is closed.
        httprequestCoHome.Comimit(this,paths.get(0),this);
    }

    private void selectImage() {
        List<String> data = new ArrayList<>();
        data.add((String) getResources().getText(com.prilelio.co_home.R.string.photograph_img));
        data.add((String) getResources().getText(com.prilelio.co_home.R.string.album));
        showDialog(new MeUserInforHeadDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the list above: 0 is the photograph entry and 1
                // the album entry, and other positions do nothing.
                switch (position) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(CertificateActivity.this, ImageGridActivity.class);
                        // The photograph entry sets EXTRAS_TAKE_PICKERS to true, while the album
                        // entry passes the current images as the starting selection. Both results
                        // return under REQUEST_CODE_SELECT.
                        intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(CertificateActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, data);
    }

    private MeUserInforHeadDialog showDialog(MeUserInforHeadDialog.SelectDialogListener listener, List<String> names) {
        MeUserInforHeadDialog dialog = new MeUserInforHeadDialog(this, com.prilelio.co_home.R.style.dialog, listener, names);
        // The dialog is shown only while the activity is not finishing, but it is built and
        // returned either way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void setUrl(String url) {
        myProgressDialog.dismiss();
        // Once set, proofImage lets the confirm button submit and the thumbnail open the full
        // image.
        proofImage = url;
    }

    @Override
    public void showFragment() {
        // Only the dialog is closed here, so proofImage keeps its previous value, which is null
        // if nothing was uploaded before.
        myProgressDialog.dismiss();
    }
}
