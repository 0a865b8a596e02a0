/*
 * Sends POST requests through OkHttpUtils and reports each outcome to an HttpInterface callback.
 * Form posts go through loadDataPost, which commitReport, upDataHead and loadUserInfo use after
 * building their parameter maps, while doPostJson sends an object serialized by fastjson.
 * Responses from both paths reach successs, which parses the body into an HttpBean and calls ok
 * only for code 200; transport failures and unparseable bodies reach error with code -1. Comimit
 * uploads a file on its own path and reports through a SetStringPresenter instead.
 */
package com.prilelio.co_home.precenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpInterface;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.http.Httprequest;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.R;
import com.prilelio.co_home.interfac.SetStringPresenter;
import com.prilelio.co_home.mainhome.fragment.bean.Member_idBean;
import com.prilelio.co_home.me.bean.ReportBean;
import com.prilelio.co_home.model.ImageBena;
import com.prilelio.co_home.url_co.Url_co;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * post 请求提交
 */
public class HttprequestCoHome {
    public Httprequest httprequest;
    private Context context;
    private static String TAG = "HttpRequest";
    /**
     * Keeps the context for resource strings read inside callbacks, and builds a Httprequest on it
     * for the public field.
     */
    public HttprequestCoHome(Context context) {
        this.context = context;
        httprequest = new Httprequest(context);
    }

    /**
     * 表单方式提交 post 请求
     */
    public <T> void loadDataPost(String url, HashMap<String, String> params, final HttpInterface httpInterface) {
        Log.d(TAG, "doPostJson()=》url:"+url);
        // The url is used as given, with no Url_co.BASEURL prefix, so callers must pass the
        // complete URL, as with Url_co.commit_report.
        OkHttpUtils.post().url(url)                .params(params )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any transport failure maps to code -1 with the localized
                        // request_was_aborted text.
                        httpInterface.error(-1, (String) context.getResources().getText(R.string.request_was_aborted));
                        Log.d(TAG,"response!====>");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // An IOException from successs is only printed, so the caller then
                            // receives neither ok nor error.
                            successs(response, httpInterface);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 以 json 方式提交 post 请求
     */
    public <T> void doPostJson(Object obj, String url, final HttpInterface httpInterface) {
        // Unlike loadDataPost, this prepends Url_co.BASEURL, so url here is a path relative to it,
        // and obj travels as a fastjson JSON body.
        OkHttpUtils.postString().url(Url_co.BASEURL + url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(obj))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        httpInterface.error(-1, (String) context.getResources().getText(R.string.request_was_aborted));
                        Log.d(TAG,"response!====>");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            successs(response, httpInterface);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 提交举报信息
     * @param r
     * @param httpInterface
     */
    public void commitReport(ReportBean r, final HttpInterface httpInterface){
        HashMap<String,String>  params=new HashMap<String,String>();
        params.put("member_id",r.member_id);
        params.put("content",r.content);
        params.put("file",r.file);
        // The null check comes first so equals never runs on null; a null or empty order_id is
        // replaced by the fixed value "5".
        if (r.order_id==null|| r.order_id.equals("")){
            params.put("order_id","5");
        }else {
            params.put("order_id",r.order_id);

        }
        params.put("mail",r.mail);
        // Sent as a form post, so r.file goes as a plain string field, not as a multipart upload.
        loadDataPost(Url_co.commit_report,params,httpInterface);

    }

    /**
     * 修改头像
     * @param r
     * @param httpInterface
     */
    public void upDataHead(Member_idBean r, final HttpInterface httpInterface){
        HashMap<String,String>  params=new HashMap<String,String>();
        params.put("member_id",r.member_id);
        params.put("file",r.file);
        loadDataPost(Url_co.updata_head,params,httpInterface);
    }


        /**
          * 用户信息
          * @param r
          * @param httpInterface
     */
    public void loadUserInfo(Member_idBean r, final HttpInterface httpInterface){
        HashMap<String,String>  params=new HashMap<String,String>();
        params.put("member_id",r.member_id);
        loadDataPost(Url_co.load_userinfoL,params,httpInterface);
    }


    /**
     * 上传文件
     * @param context
     * @param imageurl
     */
    public void Comimit(final Context context, final String imageurl, final SetStringPresenter presenter) {
        // Uploads the file at imageurl as the multipart part "file", named after its last path
        // element; this uses the context argument, not the field.
        File file = new File( imageurl);
        OkHttpUtils.post().url(Url_co.commit_file)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a failed request the method only shows a toast and calls
                        // showFragment; setUrl is not called.
                        ToastUtils.showToast(context, (String) context.getResources().getText(R.string.upload_failure));
                        presenter.showFragment();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        HttpJsonBean<ImageBena> imageB = new HttpJsonBean<ImageBena>(s,ImageBena.class);
                        // A missing bean, a missing file list or an empty list all count as a
                        // failed upload.
                        if (imageB==null || imageB.getBean()==null ||imageB.getBean().getFile()==null || imageB.getBean().getFile().size()==0) {
                            presenter.showFragment();
                            ToastUtils.showToast(context, (String) context.getResources().getText(R.string.upload_failure));
                        }else{
                            // Only the first returned entry reaches setUrl; any later entries are
                            // ignored.
                            presenter.setUrl(imageB.getBean().getFile().get(0));
                        }

                    }
                });

    }
    /**
     * Shared by both POST paths: it parses the raw body into an HttpBean and chooses ok or error
     * from its code.
     */
    private void successs(String s, HttpInterface httpInterface) throws IOException {
        Log.d(TAG,"response!====>");
        HttpJsonBean<HttpBean> httpBean = new HttpJsonBean<HttpBean>(s, HttpBean.class);
        if (httpBean != null) {
            HttpBean loadBean = httpBean.getBean();
            if (loadBean == null) {
                // A body that yields no HttpBean is reported as -1 with the prompt104 text, the
                // same as a null wrapper below.
                httpInterface.error(-1, (String) context.getResources().getText(R.string.prompt104));
            } else if (loadBean.code == 200) {

                // The raw response string is passed along with the parsed bean, so callers can
                // parse their own typed payload from it.
                httpInterface.ok(s, loadBean);
            } else {
                // For a code other than 200, the message comes from msg by a stored preference:
                // isfer equal to "2" selects index 1, and any other value, including the absent
                // default "null", selects index 0.
                SharedPreferences spf = context.getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                spf.edit();
                if(spf.getString("isfer","null").equals("2")){
                    httpInterface.error(loadBean.code, loadBean.msg.get(1));
                }else {
                    httpInterface.error(loadBean.code, loadBean.msg.get(0));
                }

            }

        } else {
            httpInterface.error(-1, (String) context.getResources().getText(R.string.prompt104));
        }
    }

}
