/*
 * Runs a real-name verification form where the user enters a name, an ID type and an ID number and
 * supplies three pictures. onCreate binds the views and init unlocks or locks the form by the
 * user's is_name status. For any status other than "-1", request() fills the form and imgUrl1..3
 * from the server. Tapping a picture either enlarges the stored one in a popup (status "0" or "1")
 * or runs the image picker; onActivityResult previews the pick, upDataHead uploads it, and setUrl
 * stores the returned URL. btAuthOk checks all six entries and sendHttp posts them, with imgType
 * naming which picture slot each step works on.
 */
package com.prilelio.co_home.me.setting.authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.MeUserInforHeadDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.base.MyTitleBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.interfac.SetStringPresenter;
import com.prilelio.co_home.model.AuthenticationLDateR;
import com.prilelio.co_home.model.AutrenticationDateR;
import com.prilelio.co_home.model.AutrenticationR;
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
 * 实名认证
 */
public class AuthenticationActivity extends MyBaseActivity implements SetStringPresenter {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etAuthName)
    EditText etAuthName;
    @BindView(R.id.identification_type)
    EditText identificationType;
    @BindView(R.id.etAuIdCard)
    EditText etAuIdCard;
    @BindView(R.id.cbAuth)
    CheckBox cbAuth;
    @BindView(R.id.btAuthOk)
    Button btAuthOk;
    ProgressDialog dialog;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.img_op)
    ImageView imgOp;
    @BindView(R.id.img_both)
    ImageView imgBoth;
    @BindView(R.id.identification_type_rl)
    RelativeLayout identificationTypeRl;
    /**
     * Text of the chosen ID type, set in onCreate and on each picker selection; sendHttp sends the
     * text of identificationType instead of this field.
     */
    private String id_type = "";
    /**
     * Picture slot the current popup, pick, preview and upload refer to: "1" is imgUp/imgUrl1, "2"
     * is imgOp/imgUrl2, "3" is imgBoth/imgUrl3. onClick sets it before any of those steps start.
     */
    private String imgType= "1";
    /**
     * URL of each picture, filled by request() or by setUrl after an upload; the empty string
     * means no picture yet and blocks submission.
     */
    private String imgUrl1= "";
    private String imgUrl2= "";
    private String imgUrl3= "";

    /**
     * Uploads a picked file and reports back through this activity's setUrl or showFragment, which
     * is why the activity implements SetStringPresenter.
     */
    private HttprequestCoHome httprequestCoHome;
    /**
     * Shown while an upload runs; setUrl and showFragment are the two places that dismiss it.
     */
    public ProgressDialog myProgressDialog;
    /**
     * Last parsed reply from request(); listBean is the record inside it that fills the form.
     */
    private AuthenticationLDateR loadBean;
    private AuthenticationLDateR.DataBean.ListBean listBean;
    /**
     * Single-column picker over idTypes, built once in init and shown from onClick.
     */
    private OptionsPickerView pvIdType;
    private ArrayList<String> idTypes = new ArrayList<>();

    /**
     * Both picker launches in selectImage use REQUEST_CODE_SELECT. onActivityResult also accepts
     * REQUEST_CODE_PREVIEW, but only when the result code is RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Result list of the latest pick. It is null until the first result, is passed back to the
     * album as preselected items, and is cleared once the upload has started.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * ButterKnife.bind must run before init, because init reads and changes the bound views.
     * request() runs last so its reply lands on a form that is already set up.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_avbig);

        ButterKnife.bind(this);
        // Default type is the first entry of idTypes, so before any choice it matches the picker's
        // first item.
        id_type=(String)getResources().getText(R.string.people_id);

        init();

        // Status "-1" starts with an empty form and fetches nothing; every other value loads the
        // stored record.
        if (!UserInfoBean.getUserInfo(this).is_name.equals("-1")){
            request();
        }
    }

    /**
     * Sets the form's editable state, the title, the upload dialog and the ID-type picker. It runs
     * once, from onCreate, before any click or reply can arrive.
     */
    private void init() {

        // Statuses "-1" and "2" unlock all inputs, the three images and the button. "0" and "1"
        // lock the text inputs and the button and put a status text on it, but leave the image
        // views' enabled state as it was. Any other value changes nothing here.
        if (UserInfoBean.getUserInfo(this).is_name.equals("-1")){
            etAuthName.setEnabled(true);
            identificationType.setEnabled(true);
            identificationTypeRl.setEnabled(true);
            etAuIdCard.setEnabled(true);
            imgUp.setEnabled(true);
            imgOp.setEnabled(true);
            imgBoth.setEnabled(true);
            btAuthOk.setSelected(true);
            btAuthOk.setEnabled(true);
        }else if (UserInfoBean.getUserInfo(this).is_name.equals("0")) {
            etAuthName.setEnabled(false);
            identificationType.setEnabled(false);
            identificationTypeRl.setEnabled(false);
            etAuIdCard.setEnabled(false);
            btAuthOk.setSelected(false);
            btAuthOk.setEnabled(false);
            btAuthOk.setText(getResources().getText(R.string.certificationing));
        } else if (UserInfoBean.getUserInfo(this).is_name.equals("1")) {
            etAuthName.setEnabled(false);
            identificationType.setEnabled(false);
            identificationTypeRl.setEnabled(false);
            etAuIdCard.setEnabled(false);
            btAuthOk.setSelected(false);
            btAuthOk.setEnabled(false);
            btAuthOk.setText(getResources().getText(R.string.uncertified_yes));
        }else if (UserInfoBean.getUserInfo(this).is_name.equals("2")) {
            etAuthName.setEnabled(true);
            identificationType.setEnabled(true);
            identificationTypeRl.setEnabled(true);
            etAuIdCard.setEnabled(true);
            imgUp.setEnabled(true);
            imgOp.setEnabled(true);
            imgBoth.setEnabled(true);
            btAuthOk.setSelected(true);
            btAuthOk.setEnabled(true);
        }

        tvTitle.setText(getResources().getText(R.string.real_name_authentication));
        tvRight.setVisibility(View.GONE);

        // The presenter and progress dialog are created here, so an upload can only start after
        // init has run.
        httprequestCoHome = new HttprequestCoHome(this);
        myProgressDialog = new ProgressDialog(this);
        myProgressDialog.setMessage((String)getResources().getText(R.string.prompt73));

        // Insertion order fixes the picker order, and the picker's selection index is read back
        // against this same list.
        idTypes.add((String)getResources().getText(R.string.people_id));
        idTypes.add((String)getResources().getText(R.string.passport));
        idTypes.add((String)getResources().getText(R.string.driving_license));

        // The picker uses a custom layout with its own title, cancel and submit buttons wired in
        // customLayout, instead of the library's default header.
        pvIdType = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes idTypes, so its order (ID card, passport, driving license) must
                // match the picker items.
                id_type=idTypes.get(options1);
                identificationType.setText(idTypes.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvTitlePv = (TextView) v.findViewById(R.id.tvTitlePv);
                Button btCancelPv = (Button) v.findViewById(R.id.btCancelPv);
                Button btSubmitPv = (Button) v.findViewById(R.id.btSubmitPv);
                tvTitlePv.setText(getResources().getText(R.string.identification_type));
                btCancelPv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvIdType.dismiss();
                    }
                });
                btSubmitPv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the current wheel position to onOptionsSelect, which
                        // fills identificationType, and dismiss then closes the picker; cancel
                        // only closes it.
                        pvIdType.returnData();
                        pvIdType.dismiss();
                    }
                });
            }
        }).setCyclic(false, false, false).setTextColorCenter(getResources().getColor(R.color.bt_bottom)).setContentTextSize(20).build();
        pvIdType.setPicker(idTypes);
    }

    /**
     * One handler for all bound clicks, branching on the view id.
     */
    @OnClick({R.id.imgBack, R.id.cbAuth,R.id.btAuthOk, R.id.identification_type_rl, R.id.identification_type, R.id.img_up, R.id.img_op, R.id.img_both})
    public void onClick(View view) {
        if (view.getId()==R.id.imgBack){
            finish();
        }else if (view.getId()==R.id.cbAuth){
            // The checkbox enables the submit button only while it is checked and both the name
            // and the ID number are non-empty; type and pictures are not checked here. The state
            // is worked out only when the checkbox is tapped, so typing afterwards does not change
            // the button.
            if (cbAuth.isChecked()){
                if (TextUtils.isEmpty(etAuthName.getText()) || TextUtils.isEmpty(etAuIdCard.getText())){
                    btAuthOk.setSelected(false);
                    btAuthOk.setEnabled(false);
                }else {
                    btAuthOk.setSelected(true);
                    btAuthOk.setEnabled(true);
                }
            }else {
                btAuthOk.setSelected(false);
                btAuthOk.setEnabled(false);
            }
        }else if (view.getId()==R.id.btAuthOk){
            // Checks run in this order and stop at the first missing entry, so only one prompt shows at a
            // time. An empty imgUrl1..3 means that picture has no uploaded URL yet.
            if(TextUtils.isEmpty(etAuthName.getText())){
                ToastUtils.showToast(this,(String)getResources().getText(R.string.prompt139));
                return;
            }else if (TextUtils.isEmpty(identificationType.getText())){
                ToastUtils.showToast(this,(String)getResources().getText(R.string.prompt140));
                return;
            }else if(TextUtils.isEmpty(etAuIdCard.getText())){
                ToastUtils.showToast(this,(String)getResources().getText(R.string.prompt141));
                return;
            }else if (imgUrl1.equals("")){
                ToastUtils.showToast(this,(String)getResources().getText(R.string.prompt142));
                return;
            }else if (imgUrl2.equals("")){
                ToastUtils.showToast(this,(String)getResources().getText(R.string.prompt143));
                return;
            }else if (imgUrl3.equals("")){
                ToastUtils.showToast(this,(String)getResources().getText(R.string.prompt144));
                return;
            }else {
                sendHttp();
            }
        }else if(view.getId()==R.id.identification_type_rl||view.getId()==R.id.identification_type){
            pvIdType.show();
        }else if (view.getId()==R.id.img_up){
            // imgType is set first so the popup, or the later result and upload callback, all
            // target imgUp's slot; the same pattern repeats for "2" and "3" below.
            imgType="1";
            // For "0" and "1" the tap only shows the stored picture. Every other status
            // reconfigures the shared picker and offers camera or album.
            if (UserInfoBean.getUserInfo(this).is_name.equals("0")){
                popWindow(view);
            }else if (UserInfoBean.getUserInfo(this).is_name.equals("1")){
                popWindow(view);
            }else {
                initImagePicker();
                selectImage();
            }
        }else if (view.getId()==R.id.img_op){
            imgType="2";
            if (UserInfoBean.getUserInfo(this).is_name.equals("0")){
                popWindow(view);
            }else if (UserInfoBean.getUserInfo(this).is_name.equals("1")){
                popWindow(view);
            }else {
                initImagePicker();
                selectImage();
            }
        }else if (view.getId()==R.id.img_both){
            imgType="3";
            if (UserInfoBean.getUserInfo(this).is_name.equals("0")){
                popWindow(view);
            }else if (UserInfoBean.getUserInfo(this).is_name.equals("1")){
                popWindow(view);
            }else {
                initImagePicker();
                selectImage();
            }
        }
    }

    /**
     * 实名认证请求
     */
    private void request(){
        AutrenticationDateR autrenticationDateR=new AutrenticationDateR(UserInfoBean.getUserInfo(this).member_id);
        CoinMartHttp.sendRequest(autrenticationDateR, Url_co.AuthenticationLDate, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<AuthenticationLDateR> jsonBean = new HttpJsonBean(response,AuthenticationLDateR.class);
                if (jsonBean != null) {
                    // A missing "isfer" value defaults to "null", so only a stored "2" selects the
                    // second message below.
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    //获的登陆/注册国际化接口
                    String value = sp.getString("isfer", "null");
                    loadBean = jsonBean.getBean();
                    if (loadBean != null && loadBean.getData() != null) {
                        // listBean is taken before the code is checked, so it can hold data even
                        // when the code is not 200; an error reply carries no data.
                        listBean = loadBean.getData().getList();
                    }
                    // A reply that does not parse into a bean shows the prompt63 toast and changes
                    // no fields.
                    if (loadBean == null) {
                        ToastUtils.showToast(AuthenticationActivity.this, (String)getResources().getText(R.string.prompt63));
                    } else if (loadBean.getCode() == 200) {

                        // On code 200 the text fields and image views take the stored values, with
                        // a placeholder shown while each image loads or when it is missing.
                        etAuthName.setText(listBean.getName());
                        identificationType.setText(listBean.getId_type());
                        etAuIdCard.setText(listBean.getId_number());

                        GlideManager.loadImageView(AuthenticationActivity.this,listBean.getImg_up(),imgUp,R.mipmap.id_img);
                        GlideManager.loadImageView(AuthenticationActivity.this,listBean.getImg_op(),imgOp,R.mipmap.id_img);
                        GlideManager.loadImageView(AuthenticationActivity.this,listBean.getImg_both(),imgBoth,R.mipmap.my_img);

                        //正面
                        imgUrl1=listBean.getImg_up();
                        //反面
                        imgUrl2=listBean.getImg_op();
                        //手持
                        imgUrl3=listBean.getImg_both();

                    } else {
                        // The msg list holds alternative texts: index 1 is shown when "isfer" is
                        // "2", index 0 otherwise. The same choice appears in sendHttp.
                        if (value.equals("2")) {
                            ToastUtils.showToast(AuthenticationActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(AuthenticationActivity.this, loadBean.getMsg().get(0));
                        }
                    }
                }
            }
        });
    }

    /**
     * 实名认证
     */
    private void sendHttp() {
        AutrenticationR autrenticationR=new AutrenticationR(etAuthName.getText().toString(),
                identificationType.getText().toString(),etAuIdCard.getText().toString(),
                UserInfoBean.getUserInfo(this).member_id,imgUrl1,imgUrl2,imgUrl3);
        CoinMartHttp.sendRequest(autrenticationR, Url_co.AuthenticationL1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean(response,HttpBean.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    //获的登陆/注册国际化接口
                    String value = sp.getString("isfer", "null");
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(AuthenticationActivity.this, (String)getResources().getText(R.string.prompt63));
                    } else if (loadBean.code == 200) {
                        // On success the activity closes and the server's message is still shown
                        // as a toast. Any other code keeps the form open with the message.
                        finish();
                        if (value.equals("2")) {
                            ToastUtils.showToast(AuthenticationActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(AuthenticationActivity.this, loadBean.msg.get(0));
                        }
                    } else {
                        if (value.equals("2")) {
                            ToastUtils.showToast(AuthenticationActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(AuthenticationActivity.this, loadBean.msg.get(0));
                        }
                    }
                }
            }
        });
    }

    /**
     * ImagePicker is a shared singleton, so onClick reapplies this setup before each pick: one
     * image, cropped to a rectangle at fixed pixel sizes.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(true);                              //允许裁剪
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                          //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                        //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                           //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                           //保存文件的高度。单位像素
    }

    /**
     * Both result branches handle the pick the same way. The first item goes into the view named
     * by imgType as a 75 dp square centre crop, is uploaded, and then images is cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS is only accepted with REQUEST_CODE_SELECT, and RESULT_CODE_BACK only
        // with REQUEST_CODE_PREVIEW. Any other pairing, or a null intent, is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {

                    // Only the first item is used; the select limit of 1 keeps the list to that
                    // one entry.
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    if (imgType.equals("1")){
                        Glide.with(this).load(uri)
                                .override(MyTitleBaseActivity.dp2px(this,75.0f), MyTitleBaseActivity.dp2px(this,75.0f))
                                .centerCrop()
                                .into(imgUp);
                    }else if (imgType.equals("2")){
                        Glide.with(this).load(uri)
                                .override(MyTitleBaseActivity.dp2px(this,75.0f), MyTitleBaseActivity.dp2px(this,75.0f))
                                .centerCrop()
                                .into(imgOp);
                    }else if (imgType.equals("3")){
                        Glide.with(this).load(uri)
                                .override(MyTitleBaseActivity.dp2px(this,75.0f), MyTitleBaseActivity.dp2px(this,75.0f))
                                .centerCrop()
                                .into(imgBoth);
                    }
                    // upDataHead reads images, so it has to run before the clear below.
                    upDataHead();

                    images.clear();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null && images.size() > 0) {

                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    if (imgType.equals("1")){
                        Glide.with(this).load(uri)
                                .override(MyTitleBaseActivity.dp2px(this,75.0f), MyTitleBaseActivity.dp2px(this,75.0f))
                                .centerCrop()
                                .into(imgUp);
                    }else if (imgType.equals("2")){
                        Glide.with(this).load(uri)
                                .override(MyTitleBaseActivity.dp2px(this,75.0f), MyTitleBaseActivity.dp2px(this,75.0f))
                                .centerCrop()
                                .into(imgOp);
                    }else if (imgType.equals("3")){
                        Glide.with(this).load(uri)
                                .override(MyTitleBaseActivity.dp2px(this,75.0f), MyTitleBaseActivity.dp2px(this,75.0f))
                                .centerCrop()
                                .into(imgBoth);
                    }
                    upDataHead();

                    images.clear();
                }
            }
        }
    }
    /**
     * Collects the paths in images but uploads only the first, so callers invoke it only when
     * images has at least one item. The URL comes back later through setUrl, which also dismisses
     * the dialog shown here.
     */
    public  void upDataHead() {

        //添加图片显示
        ArrayList<String> list = new ArrayList<>();
        for (ImageItem imageItem : images) {
            list.add(imageItem.path);
        }
        myProgressDialog.setMessage((String)getResources().getText(R.string.prompt73));
        myProgressDialog.show();
        httprequestCoHome.Comimit(AuthenticationActivity.this, list.get(0),this);

    }
    /**
     * Offers two choices. Position 0 opens ImageGridActivity straight into the camera. Position 1
     * opens the grid with the current images list as preselected items. Both use
     * REQUEST_CODE_SELECT, so the result takes the RESULT_CODE_ITEMS branch of onActivityResult.
     */
    private void selectImage() {

        List<String> names = new ArrayList<>();
        names.add((String)getResources().getText(R.string.photograph_img));
        names.add((String)getResources().getText(R.string.album));
        showDialog(new MeUserInforHeadDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(AuthenticationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(AuthenticationActivity.this, ImageGridActivity.class);
                        intent1.putExtra(ImageGridActivity.EXTRAS_IMAGES,images);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        },names);
    }
    /**
     * Skips showing when the activity is finishing, but returns the dialog in either case;
     * selectImage ignores the return value.
     */
    private MeUserInforHeadDialog showDialog(MeUserInforHeadDialog.SelectDialogListener listener, List<String> names){
        MeUserInforHeadDialog dialog = new MeUserInforHeadDialog(this, R.style.dialog,listener,names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * Upload callback. It stores the URL in the slot named by imgType as it stands when the
     * callback arrives; a value other than "1", "2" or "3" only dismisses the dialog.
     */
    @Override
    public void setUrl(String url) {
        myProgressDialog.dismiss();
        if (imgType.equals("1")){
            imgUrl1= url;
        }else if (imgType.equals("2")){
            imgUrl2= url;
        }else if (imgType.equals("3")){
            imgUrl3= url;
        }
    }

    /**
     * The other upload callback. It only dismisses the dialog, so the current slot keeps its
     * earlier URL, or the empty string that blocks submission.
     */
    @Override
    public void showFragment() {
        myProgressDialog.dismiss();
    }
    /**
     * Shows one stored picture enlarged in a popup over a dimmed window; tapping the picture
     * closes it.
     */
    public void popWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_img, null);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // The popup is 60 px narrower than the screen, for example 1080 gives 1020.
        int width =d.getWidth();
        popupWindow.setWidth(width-60);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The activity window is dimmed to half opacity while the popup is up, and the dismiss
        // listener sets alpha back to 1. Every way of closing it, including touches outside since
        // it is focusable with a background, restores the window.
        WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1f;
                getWindow().setAttributes(wlBackground);
            }
        });
        ImageView img = (ImageView) contentView.findViewById(R.id.img);
        // This method is reached only for "0" and "1", where imgUrl1..3 hold the pictures that
        // request() loaded; before that load answers, or when it failed, they are empty and the
        // placeholder shows.
        if (imgType.equals("1")){
            GlideManager.loadImageView(this,imgUrl1,img,R.mipmap.data_tran);
        }else if (imgType.equals("2")){
            GlideManager.loadImageView(this,imgUrl2,img,R.mipmap.data_tran);
        }else if (imgType.equals("3")){
            GlideManager.loadImageView(this,imgUrl3,img,R.mipmap.data_tran);
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The popup is centred in the window that holds v, with no offset.
        popupWindow.setAnimationStyle(R.style.pop_window_anim);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
