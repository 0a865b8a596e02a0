/*
 * Shows a searchable, letter-indexed list of country names and dialing codes, and returns the
 * tapped entry to the calling screen. onCreate binds the views, builds the adapter over one shared
 * full list, attaches the listeners and only then fills that list from a string-array resource.
 * Typing swaps the adapter to a filtered copy, the side bar scrolls to a letter, and a tap maps
 * the shown row back to its index in the full list. The result carries the name, the code and an
 * id derived from that index, with RESULT_OK.
 */
package com.prilelio.co_home.select_country.country;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.util.LogUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.vnbigotc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends MyBaseActivity{

    String TAG = "CountryActivity";

    private EditText country_edt_search;
    private ImageView country_iv_clearText;

    // 全部国家名和区号
    private List<CountrySortModel> mAllCountryList;

    /**
     * Shared ordering used every time the full list is sorted: at load time and after the search
     * is cleared.
     */
    private CountryComparator pinyinComparator;

    private SideBar sideBar;
    private TextView dialog;

    private ListView country_lv_countryList;
    private CountrySortAdapter adapter;

    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.coogame_country);
        // Binding must come before initView, which writes to tvTitle and tvRight; initView must
        // run next because the listeners and getCountryList use the adapter and helpers it
        // creates.
        ButterKnife.bind(this);
        this.initView();
        this.setListener();
        this.getCountryList();
    }

    private void initView() {
        country_edt_search = (EditText) findViewById(com.prilelio.co_home.R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(com.prilelio.co_home.R.id.country_lv_list);
        country_iv_clearText = (ImageView) findViewById(com.prilelio.co_home.R.id.country_iv_cleartext);
        dialog = (TextView) findViewById(com.prilelio.co_home.R.id.country_dialog);
        sideBar = (SideBar) findViewById(com.prilelio.co_home.R.id.country_sidebar);
        sideBar.setTextView(dialog);
        Intent intent = getIntent();
        if (intent.getStringExtra("name") != null){
            tvTitle.setText(intent.getStringExtra("name"));
        }
        tvRight.setVisibility(View.GONE);
        mAllCountryList = new ArrayList<CountrySortModel>();

        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();

        Collections.sort(mAllCountryList, pinyinComparator);
        // The adapter is given the still-empty full list; getCountryList fills it later and pushes
        // it again with updateListView.
        adapter = new CountrySortAdapter(this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED and no extras.
     */
    @OnClick({R.id.imgBack})
    public void onCLick(View view){
        if (view.getId() == com.prilelio.co_home.R.id.imgBack) {
            this.finish();
        }
    }

    private void setListener() {
        // 清除editText中输入的内容
        country_iv_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires afterTextChanged, which already restores the full list
                // and hides this icon; the two lines below re-sort the list and push it once more.
                country_edt_search.setText("");
                Collections.sort(mAllCountryList, pinyinComparator);
                adapter.updateListView(mAllCountryList);

            }
        });

        // 根据输入的内容变化实时查询
        country_edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchContent = country_edt_search.getText().toString();
                if (searchContent.equals("")) {
                    country_iv_clearText.setVisibility(View.INVISIBLE);
                } else {
                    country_iv_clearText.setVisibility(View.VISIBLE);
                }
                if (searchContent.length() > 0) {
                    // Each change searches the full list, not the previous result, so deleting
                    // characters widens the match again; the cast requires search to return an
                    // ArrayList.
                    ArrayList<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(
                            searchContent, mAllCountryList);
                    adapter.updateListView(fileterList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }
                country_lv_countryList.setSelection(0);
            }
        });

        // 根据右侧边栏的触摸事件，调转到对应国家
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A value of -1 means no row starts with that letter, so the list stays where it
                // is.
                if (position != -1) {
                    country_lv_countryList.setSelection(position);
                }
            }
        });

        // 点击列表后，提取该条目里的国家和区号
        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String countryName;
                String countryNumber;

                // position is a row in whatever list the adapter shows, so while a search is
                // active the same search is run again to rebuild that filtered list before
                // indexing into it.
                String searchContent = country_edt_search.getText().toString();
                if (searchContent.length() > 0) {
                    ArrayList<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(
                            searchContent, mAllCountryList);
                    // Example: filtered row 2 whose entry sits at index 57 of the full list leaves
                    // position at 57 and gives id "58"; indexOf matches by equals, and if no
                    // element is equal it yields -1, hence id "0".
                    countryName = fileterList.get(position).countryName;
                    countryNumber = fileterList.get(position).countryNumber;
                    // 国家id按完整列表中的位置计算
                    position = mAllCountryList.indexOf(fileterList.get(position));
                } else {
                    countryName = mAllCountryList.get(position).countryName;
                    countryNumber = mAllCountryList.get(position).countryNumber;
                }
                Intent intent = new Intent();
                // 存放国家名称和区号，作为结果返回
                intent.putExtra("countryName", countryName);
                intent.putExtra("countryNumber", countryNumber);
                LogUtils.e("id",countryNumber);
                // The id is the 1-based index in the sorted full list, so index 0 gives "1",
                // except index 203, which reports "44" instead of "204".
                if (position == 203){
                    intent.putExtra("id","44");
                }else {
                    intent.putExtra("id", (position + 1) + "");
                }
                setResult(RESULT_OK, intent);
                Log.e(TAG, "countryName: + " + countryName + "countryNumber: " + countryNumber);
                finish();
            }
        });
    }

    // 解析国家名和区号，并添加到国家列表
    private void getCountryList() {
        // 从资源文件中读取国家名和区号的列表
        String[] countryList = getResources().getStringArray(com.prilelio.co_home.R.array.country_code_list_ch);
        int countryCount = countryList.length;
        for (int i = 0; i < countryCount; i++) {
            // split takes a regex, so the asterisk is escaped; an entry like "X*123" gives name
            // "X" and code "123", any further fields are ignored, and an entry without an asterisk
            // throws at country[1].
            String[] country = countryList[i].split("\\*");
            String countryName = country[0];
            String countryNumber = country[1];
            String countrySortKey = characterParserUtil.getSelling(countryName);
            CountrySortModel countryModel = new CountrySortModel(countryName,
                    countryNumber, countrySortKey);
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(countrySortKey);
            // When no letter can be taken from the sort key, the raw name is tried instead.
            if (sortLetter == null) {
                sortLetter = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countryModel.sortLetters = sortLetter;
            mAllCountryList.add(countryModel);
        }
        // This sort fixes the order that both the side bar lookup and the index-to-id mapping in
        // onItemClick rely on.
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter.updateListView(mAllCountryList);
        Log.e(TAG,"changdu" + mAllCountryList.size());
    }
}
