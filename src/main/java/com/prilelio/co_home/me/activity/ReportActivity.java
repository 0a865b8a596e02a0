/*
 * Collects a report made of free text, a value typed into ed_mailbox and one proof image, then
 * posts it together with the order id from the launching intent. The add-photo button configures
 * the shared ImagePicker and opens a camera/album dialog. onActivityResult takes the first picked
 * image, shows a thumbnail and hands its path to upLoadFile. The upload callback setUrl stores the
 * server's image name in proofImage. Commit goes through isValid, which needs that name, so the
 * upload must finish before a report can be sent. A 200 reply clears the activity stack and opens
 * HomeActivity.
 */
package com.prilelio.co_home.me.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hl.libs.activity.Picture_Activity;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.MeUserInforHeadDialog;
import com.prilelio.co_home.R;
import com.prilelio.co_home.base.MyTitleBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.interfac.SetStringPresenter;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.me.bean.ReportBean;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.precenter.HttprequestCoHome;
import com.prilelio.co_home.publish.view.PicassoImageLoader;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.CloseActivityClass;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReportActivity extends MyTitleBaseActivity implements View.OnClickListener, SetStringPresenter {
    private ImageView iv_photo;
    private ImageView btn_addphoto;
    private EditText ed_mailbox;
    private EditText ed_content;
    private TextView tv_num;
    private TextView btn_commit;
    /**
     * Server-side image name; stays null until setUrl runs. iv_photo clicks, isValid and the
     * ReportBean all read it.
     */
    private String proofImage;
    /**
     * Latest picker result. Album mode passes it back to the picker so the previous choice is
     * shown, and it is null before the first pick.
     */
    private ArrayList<ImageItem> images = null;
    private HttprequestCoHome httprequestCoHome;//发送图片实现类
    /**
     * Request code for both picker launches in selectImage; onActivityResult accepts items only
     * when this code comes back with RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Accepted in onActivityResult only together with ImagePicker.RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        init();
    }
    private void init() {
        setEditTitle("");
        setBack();
        setTitle((String) getResources().getText(R.string.complaint));
        // Must exist before upLoadFile runs, because each upload goes through Comimit on this
        // object.
        httprequestCoHome = new HttprequestCoHome(this);
        btn_addphoto = (ImageView) findViewById(R.id.btn_addphoto);
        btn_addphoto.setOnClickListener(this);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        ed_mailbox = (EditText) findViewById(R.id.ed_mailbox);
        ed_content = (EditText) findViewById(R.id.ed_content);
        tv_num = (TextView) findViewById(R.id.tv_num);
        btn_commit = (TextView) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        // Keeps the counter in step with the content field; for example, typing "hello" shows
        // "5/255".
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                tv_num.setText(s.toString().length() + "/255");
            }
        });
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_addphoto) {
            // ImagePicker is a singleton, so its settings are reapplied right before every
            // selection instead of once per activity.
            initImagePicker();//初始化图片选择器
            selectImage();
        } else if (viewId == R.id.iv_photo) {
            // No preview is possible until an upload has returned a name, so taps on the thumbnail
            // before that do nothing.
            if ((proofImage == null || proofImage.equals(""))) {

            } else {
                // The viewer gets a full URL built by prefixing the stored server name with
                // Url_co.ImageURL.
                startActivity(new Intent(ReportActivity.this, Picture_Activity.class).putExtra("url", Url_co.ImageURL +proofImage));
            }
        } else if (viewId == R.id.btn_commit) {
            if (isValid()) {
                // proofImage holds the name returned by the server, not the local file path.
                ReportBean reportBean =new ReportBean(UserInfoBean.getUserInfo(this).member_id,ed_content.getText().toString(), proofImage, getIntent().getStringExtra("order_id"),ed_mailbox.getText().toString());
                CoinMartHttp.sendRequest(reportBean, Url_co.commit_reportL, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(ReportActivity.this, (String) getResources().getText(R.string.prompt134));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed as a Login only to read its code and its message
                        // list.
                        Login login = new Gson().fromJson(response, Login.class);
                        SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                        sp.edit();
                        // The stored "isfer" value picks the message entry. "2" shows index 1,
                        // which needs at least two entries. Any other value, including the "null"
                        // default for a missing key, shows index 0.
                        String isfer = sp.getString("isfer", "null");
                        if (login.getCode() == 200) {
                            //清空activity栈，跳转首页
                           if (isfer.equals("2")){
                               ToastUtils.showToast(ReportActivity.this, login.getMsg().get(1));
                           }else {
                               ToastUtils.showToast(ReportActivity.this, login.getMsg().get(0));
                           }
                            // The stack is cleared first and HomeActivity is started after, so
                            // back navigation cannot return to this form.
                            CloseActivityClass.exitClient(ReportActivity.this);
                            startActivity(new Intent(ReportActivity.this, HomeActivity.class));
                        } else {
                            if (isfer.equals("2")){
                                ToastUtils.showToast(ReportActivity.this, login.getMsg().get(1));
                            }else {
                                ToastUtils.showToast(ReportActivity.this, login.getMsg().get(0));
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Returns true only when every check passes. Checks run in this order and
     * only the first failure is toasted: content not blank, second field not blank, second field
     * passes RegexUtils.isMobileSimple, and an uploaded image name is present.
     */
    private boolean isValid() {
        boolean valid = false;
        if (null == ed_content.getText().toString() || ed_content.getText().toString().equals("")) {
            valid = false;
            ToastUtils.showToast(ReportActivity.this, (String) this.getResources().getText(R.string.prompt98));
        } else if (null == ed_mailbox.getText().toString() || ed_mailbox.getText().toString().equals("")) {
            valid = false;
            ToastUtils.showToast(ReportActivity.this, (String) this.getResources().getText(R.string.prompt99));
        }else if (!RegexUtils.isMobileSimple(ed_mailbox.getText().toString())){
            valid = false;
            ToastUtils.showToast(ReportActivity.this, (String) this.getResources().getText(R.string.prompt100));
        } else if (null == proofImage || proofImage.equals("")) {
            valid = false;
            ToastUtils.showToast(ReportActivity.this, (String) this.getResources().getText(R.string.prompt101));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 上传图片
     */
    public void upLoadFile() {
        // Every picked path is collected, but only the first is uploaded. With the select limit of
        // 1 the list holds a single item.
        ArrayList<String> imagePaths = new ArrayList<>();
        for (ImageItem imageItem : images) {
            imagePaths.add(imageItem.path);
        }
        // The dialog stays up until one of the two callbacks, setUrl or showFragment, dismisses
        // it.
        myProgressDialog.setMessage(getResources().getText(R.string.prompt73));
        myProgressDialog.show();
        httprequestCoHome.Comimit(this,imagePaths.get(0),this);
    }

    /**
     * 上传后的回调
     *
     * @param url
     */
    @Override
    public void setUrl(String url) {
        // A later pick replaces any earlier name, so only the most recent upload is submitted.
        myProgressDialog.dismiss();
        proofImage = url;

    }

    @Override
    public void showFragment() {
        // This callback only closes the dialog and leaves proofImage as it was. If no upload ever
        // succeeded, isValid still blocks the commit.
        myProgressDialog.dismiss();
    }

    private void selectImage() {
        //创建数据源
        List<String> names = new ArrayList<>();
        // List order fixes the dialog positions: index 0 is the camera entry and index 1 is the
        // album entry, matching the switch below.
        names.add((String) getResources().getText(R.string.photograph_img));
        names.add((String) getResources().getText(R.string.album));
        showDialog(new MeUserInforHeadDialog.SelectDialogListener() {
            //创建监听器
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(ReportActivity.this, ImageGridActivity.class);
                        intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);

                        break;
                    case 1:
                        // 打开文件选择器
                        // 打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(ReportActivity.this, ImageGridActivity.class);
                        // Hands the current selection to the picker, which is null on the first
                        // pick.
                        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    //dialog
    private MeUserInforHeadDialog showDialog(MeUserInforHeadDialog.SelectDialogListener listener, List<String> names) {
        MeUserInforHeadDialog dialog = new MeUserInforHeadDialog(this, R.style.dialog, listener, names);
        // A dialog shown on a finishing activity can fail to attach its window, so showing is
        // skipped; the dialog object is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   // 设置图片加载器
        imagePicker.setShowCamera(true);                        // 显示拍照按钮
        imagePicker.setCrop(true);                              // 允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                     // 是否按矩形区域保存
        imagePicker.setSelectLimit(1);                       // 选中图片的最大数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    // 裁剪框的形状
        imagePicker.setFocusWidth(800);                         // 裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                        // 裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                           // 保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                           // 保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result paths do the same work. They take item 0, load it at 75 dp by 75 dp (via
        // dp2px) with centre crop, and upload it at once. A cancelled or empty result leaves
        // images, the thumbnail and proofImage unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    iv_photo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(uri).override(dp2px(this, 75), dp2px(this, 75)).centerCrop().into(iv_photo);
                    upLoadFile();//把图片证传到服务器
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null && images.size() > 0) {
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    iv_photo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(uri).override(dp2px(this, 75), dp2px(this, 75)).centerCrop().into(iv_photo);
                    upLoadFile();//把图片证传到服务器
                }
            }
        }
    }

}
