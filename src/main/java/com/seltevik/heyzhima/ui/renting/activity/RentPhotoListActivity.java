/*
 * Lets the user manage an ordered list of up to 15 rental photos in a three-column grid. The user
 * can add photos from the gallery, crop one in place, drag to reorder and remove them, then send
 * the list back. The list arrives as a sticky EventBus PhotoList and leaves the same way when
 * Finish is tapped. The mPhotoList field, the adapter and the drag callback are kept on the same
 * list, so each change is followed by setListData and setList. The gallery and crop screens report
 * back through onActivityResult, told apart by request codes 188 and 203.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;
import com.seltevik.heyzhima.ui.renting.adapter.RentPhotoListAdapter;
import com.seltevik.heyzhima.ui.renting.bean.PhotoList;
import com.seltevik.heyzhima.ui.renting.crop.CropImage;
import com.seltevik.heyzhima.ui.renting.crop.CropImageActivity;
import com.seltevik.heyzhima.ui.renting.crop.CropImageOptions;
import com.seltevik.heyzhima.ui.renting.draghelper.SimpleItemTouchHelperCallback;
import com.seltevik.heyzhima.ui.renting.picselector.PictureSelector;
import com.seltevik.heyzhima.ui.renting.picselector.config.PictureMimeType;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;
import com.seltevik.heyzhima.ui.renting.presenter.RentPhotoListContract;
import com.seltevik.heyzhima.ui.renting.presenter.RentPhotoListPresenter;
import com.seltevik.heyzhima.utils.ToastTool;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentPhotoListActivity extends ZlpBaseActivity implements View.OnClickListener,
        RentPhotoListAdapter.OnPicItemClickListener,RentPhotoListAdapter.OnAddItemClickListener,
        RentPhotoListAdapter.SizeListener,RentPhotoListAdapter.OnItemRemoveListener, RentPhotoListContract.View {

    @BindView(R.id.tv_piccount)
    TextView tvCount;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Guide overlay that onSize shows and a tap hides; the tap is saved per logged-in mobile
     * number, so each user sees it only until they dismiss it once.
     */
    @BindView(R.id.iv_firstentry)
    ImageView ivView;


    /**
     * Holds LocalMedia items for picked or cropped files, and may also hold non-LocalMedia entries
     * whose Uri is looked up by position in the adapter's picture map.
     */
    private ArrayList mPhotoList=new ArrayList();
    private RentPhotoListAdapter mAdapter;
    private SimpleItemTouchHelperCallback mCallback;
    private RentPhotoListPresenter mPresenter;
    private String mToken;
    /**
     * Taken from the incoming PhotoList's from value and sent back as the to value when Finish is
     * tapped.
     */
    private int mForm;
    private Uri mOutPutUri;
    /**
     * Position of the photo sent to the crop screen; the crop result replaces the entry at this
     * index.
     */
    private int mPickIndex;
    private ZlpLoadingDialog mDialog;


    @Override
    protected void doAfterCreateView() {
        ButterKnife.bind(this);
        initRecycler();
        // Registration comes after initRecycler because registering delivers any pending sticky
        // PhotoList at once, and onDataSynEvent needs mAdapter and mCallback to exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter=new RentPhotoListPresenter(bindToLifecycle(),this);
    }


    @Override
    protected void setListener() {

        tvFinish.setOnClickListener(this);
        ivView.setOnClickListener(this);
        tvCount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_finish:
                // Wraps the list in its current drag order, tags it from 10005 and to the value
                // received earlier, and posts it sticky so a screen that subscribes later still
                // receives it.
                PhotoList photoList=new PhotoList(mPhotoList);
                photoList.setFrom(10005);
                photoList.setTo(mForm);
                EventBus.getDefault().postSticky(photoList);
                finish();
                break;
            case R.id.tv_piccount:
                // Closes without posting anything, so changes made on this screen are not handed
                // back.
                finish();
                break;
            case R.id.iv_firstentry:
                ivView.setVisibility(View.GONE);
                // Marks the guide as seen for this user's mobile number, so onSize stops showing
                // it.
                CommonSpUtil.saveIsFirstEntryRentPhotoList(this,true,LoginSpUtil.getLoginInfo(this).getUserInfo().getMobile());
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_photolist;
    }

    private void initRecycler() {

        mAdapter=new RentPhotoListAdapter(this,mPhotoList);
        rvList.setLayoutManager(new GridLayoutManager(this,3));
        mAdapter.setAddItemClickListener(this);

        mAdapter.setOnItemRemoveListener(this);

        mAdapter.setOnPicItemClickListener(this);

        mAdapter.setSizeListener(this);
        rvList.setAdapter(mAdapter);

        //设置Item拖拽
        mCallback=new SimpleItemTouchHelperCallback(mAdapter,mPhotoList);
        // The callback keeps its own list reference, which is why every list change also calls
        // mCallback.setList.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(mCallback);
        itemTouchHelper.attachToRecyclerView(rvList);
    }

    @Override
    public void onPicItemClick(int position) {

        mPickIndex=position;
        Object obj=mPhotoList.get(position);
        // Each crop writes to a new file named by the current time in milliseconds, in a
        // rentingPhoto folder under external storage that is created on first use.
        File file=new File(Environment.getExternalStorageDirectory(),"rentingPhoto");
        String name=System.currentTimeMillis()+".jpeg";

        if (!file.exists()){file.mkdirs();}
        File f=new File(file,name);

        mOutPutUri=Uri.fromFile(f);
        CropImageOptions options=new CropImageOptions();
        options.aspectRatioX=1;
        options.outputUri=mOutPutUri;
        options.noOutputImage=false;

        // LocalMedia entries are cropped from their file path; other entries are cropped from the
        // Uri the adapter holds for that position.
        if (obj instanceof LocalMedia){

            LocalMedia media=(LocalMedia)obj;
            mOutPutUri=Uri.fromFile(f);

            startActivityForResult(CropImageActivity.bulidIntent(this,
                    Uri.fromFile(new File(media.getPath())),options),
                    203);

        }else {

            Uri uri=mAdapter.getPictureMap().get(position);

            mOutPutUri=Uri.fromFile(f);
            startActivityForResult(CropImageActivity.bulidIntent(this,
                    uri,options),203);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mAdapter.removeAllMessage();
    }

    @Override
    public void onAddItemClick() {
        // At 15 photos only a toast is shown. Otherwise the gallery opens with only the remaining
        // slots allowed, so 12 photos leave room for 3.
        if (mPhotoList.size()>=15){
            ToastTool.centerToast(this,"最多只能上传15张照片");
        }else {

            ArrayList photoIn=new ArrayList<>();
            ArrayList<LocalMedia> localList=new ArrayList<>();

            // Splits local picks from other entries; only the LocalMedia ones are passed to the
            // gallery as its preselection.
            for (int i=0;i<mPhotoList.size();i++){

                Object obj=mPhotoList.get(i);
                if (obj instanceof LocalMedia){

                    localList.add((LocalMedia) obj);

                }else {
                    photoIn.add(obj);
                }
            }

            ZlpLog.d("debug","onAddItemClick"+photoIn.toString());
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .isGif(false)
                    .selectionMedia(localList)
                    .maxSelectNum(15-mPhotoList.size())
                    .forResult(188);
        }
    }

    @Override
    public void onSize(List list) {
        // Finish is enabled only while the list has at least one photo.
        if (list.size()==0){
            tvFinish.setEnabled(false);
        }else {
            tvFinish.setEnabled(true);
        }
        // The guide appears from the third photo on, and only if this mobile number has not
        // dismissed it.
        if (list.size()>2&&!CommonSpUtil.getIsFirstEntryRentPhotoList(this,
                LoginSpUtil.getLoginInfo(this).getUserInfo().getMobile())){
            ivView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemRemove(ArrayList list) {
        // Adopts the list the adapter reports as the new shared list, repoints the callback and
        // adapter at it, and refreshes the count label.
        this.mPhotoList=list;
        mCallback.setList(mPhotoList);
        mAdapter.setListData(mPhotoList);
        tvCount.setText(mPhotoList.size()+getResources().getString(R.string.tv_amount_of_sheets));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){

            case 188:
                if (data!=null){

                    List<LocalMedia> loList=PictureSelector.obtainMultipleResult(data);
                    ArrayList<LocalMedia> distinct=new ArrayList<>();

                    // Skips results already in the list, compared by LocalMedia equality, so
                    // preselected items are not added twice; new ones are appended at the end.
                    for (int i=0;i<loList.size();i++){

                        if (!mPhotoList.contains(loList.get(i))){
                            distinct.add(loList.get(i));
                        }
                    }

                    mPhotoList.addAll(distinct);
                    mAdapter.setListData(mPhotoList);
                    mCallback.setList(mPhotoList);
                    tvCount.setText(mPhotoList.size()+getResources().getString(R.string.tv_amount_of_sheets));

                }
                break;
            case 203:
                ZlpLog.d("debug","CROP_IMAGE_ACTIVITY_REQUEST_CODE");
                CropImage.ActivityResult result=CropImage.getActivityResult(data);
                if (resultCode==RESULT_OK){
                    Uri resultUri=result.getUri();
                    // Removing and then inserting at mPickIndex keeps the position: the photo at
                    // index 4 is replaced by its cropped file at index 4, and the other entries
                    // stay in place.
                    mPhotoList.remove(mPickIndex);
                    LocalMedia media=new LocalMedia();
                    media.setPath(resultUri.getPath());
                    mPhotoList.add(mPickIndex,media);
                    mAdapter.setListData(mPhotoList);
                    mCallback.setList(mPhotoList);

                }else if (resultCode==CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){

                    result.getError();
                }
                break;

        }
    }

    /**
     * Sticky, so a PhotoList posted before this screen registered is still delivered. Its contents
     * replace the list in place, which keeps the reference shared with the adapter and callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onDataSynEvent(PhotoList list){
        this.mForm=list.getFrom();
        mPhotoList.clear();
        mPhotoList.addAll(list.getPhotoList());
        mAdapter.setListData(mPhotoList);
        mCallback.setList(mPhotoList);
        tvCount.setText(mPhotoList.size()+getResources().getString(R.string.tv_amount_of_sheets));
    }

    @Override
    public void getTokenSuccess(String token) {
        this.mToken=token;
    }

    @Override
    public void uploadPictureSuccess(ArrayList pics) {
    }

    @Override
    public void uploadPictureFailed() {

    }
}
