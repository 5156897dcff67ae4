/*
 * Fetches the location levels and submits key requests through ApiBase. Each request is wrapped
 * with the lifecycle transformer and observed by a ProgressObserver, and results reach the view
 * only while one is attached. Area data comes back as a raw JSON string, which parseAreaData turns
 * into a three-level Area tree; the other levels arrive already typed.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.Area;
import com.seltevik.heyzhima.data.beans.BuildingStructureData;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.Plot;
import com.seltevik.heyzhima.data.beans.Room;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * presenter for ask key by select room
 */

public class AskKeyBySelectRoomPresenter implements AskKeyBySelectRoomContract.Presenter{

    private final static String TAG=AskKeyBySelectRoomPresenter.class.getSimpleName();
    private AskKeyBySelectRoomContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public AskKeyBySelectRoomPresenter(AskKeyBySelectRoomContract.View view, LifecycleTransformer lifecycleTransformer){
        mView=view;
        mLifecycleTransformer=lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Responses that arrive after this are dropped by the mView null checks in each onNext.
        mView=null;
        mLifecycleTransformer=null;
    }

    @Override
    public void getAreaData(Context context) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getZoneApi().getZone(""),mLifecycleTransformer)
                .subscribe(new ProgressObserver<String>(context) {
                    @Override
                    public void onNext(String o) {
                        if(mView!=null){
                            mView.onGetAreaData(parseAreaData(o));
                        }
                    }
                });
    }

    /**
     * Builds a three-level tree in which each object key becomes an id and its "value" becomes the
     * name. The children come from "city" and then "dist", and "dist" entries are plain strings.
     * For example, {"a":{"value":"A","city":{"b":{"value":"B","dist":{"c":"C"}}}}} gives one Area
     * a/A whose child b/B holds c/C. Null or empty input returns null.
     */
    private List<Area> parseAreaData(String json){
        ZlpLog.d(TAG,"area json : "+json);
        if(TextUtils.isEmpty(json))
            return null;
        List<Area> result=new ArrayList<Area>();
        // Any exception, such as malformed JSON or a missing "value", "city" or "dist" key, stops
        // parsing. What was added so far is returned, which may be an empty list.
        try {
            JsonParser parser=new JsonParser();
            JsonObject rootObj=parser.parse(json).getAsJsonObject();
            if(rootObj!=null){
                Set<Map.Entry<String,JsonElement>> set=rootObj.entrySet();
                for(Map.Entry<String,JsonElement>entry:set){
                    Area item=new Area();
                    item.setId(entry.getKey());
                    JsonObject itemObj=entry.getValue().getAsJsonObject();
                    if(itemObj!=null){
                        item.setValue(itemObj.get("value").getAsString());
                        List<Area> child=new ArrayList<Area>();
                        JsonObject itemChildObj=itemObj.get("city").getAsJsonObject();
                        if(itemChildObj!=null){
                            Set<Map.Entry<String,JsonElement>> setch=itemChildObj.entrySet();
                            for(Map.Entry<String,JsonElement>entCh:setch){
                                Area itemCh=new Area();
                                itemCh.setId(entCh.getKey());
                                JsonObject itemObjCh=entCh.getValue().getAsJsonObject();
                                if(itemObjCh!=null){
                                    itemCh.setValue(itemObjCh.get("value").getAsString());
                                    List<Area> childCh=new ArrayList<Area>();
                                    JsonObject itemChildObjCh=itemObjCh.get("dist").getAsJsonObject();
                                    if(itemChildObjCh!=null){
                                        Set<Map.Entry<String,JsonElement>> setChc=itemChildObjCh.entrySet();
                                        for(Map.Entry<String,JsonElement> entryCh:setChc){
                                            Area itemChCh=new Area();
                                            itemChCh.setId(entryCh.getKey());
                                            // At the third level each entry's value is itself the
                                            // name string, not an object.
                                            itemChCh.setValue(entryCh.getValue().getAsString());
                                            childCh.add(itemChCh);
                                        }
                                    }
                                    itemCh.setChild(childCh);
                                }
                                child.add(itemCh);
                            }
                        }
                        item.setChild(child);
                    }
                    result.add(item);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void getPlotData(Context context, int zoneId) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getZoneApi().getPlotList(zoneId),mLifecycleTransformer)
                .subscribe(new ProgressObserver<List<Plot>>(context) {
                    @Override
                    public void onNext(List<Plot> o) {
                        if(mView!=null){
                            mView.onGetPlotData(o);
                        }
                    }
                });
    }

    @Override
    public void getBuildingData(Context context, int plotId) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getCommunityApi().getItems(plotId),mLifecycleTransformer)
                .subscribe(new ProgressObserver<BuildingStructureData>(context) {
                    @Override
                    public void onNext(BuildingStructureData o) {
                        if(mView!=null){
                            mView.onGetBuildingData(o);
                        }
                    }
                });
    }

    @Override
    public void getRoomData(Context context, int itemId) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getCommunityApi().getRooms(itemId),mLifecycleTransformer)
                .subscribe(new ProgressObserver<List<Room>>(context) {
                    @Override
                    public void onNext(List<Room> o) {
                        if(mView!=null){
                            mView.onGetRoomData(o);
                        }
                    }
                });
    }

    @Override
    public void postAskKey(Context context, int roomId, String phoneNum,int userId) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getDwellersApi().applyKey(""+userId,roomId,phoneNum),mLifecycleTransformer)
                .subscribe(new ProgressObserver<EmptyData>(context,true) {
                    @Override
                    public void onNext(EmptyData o) {
                        if(mView!=null){
                            mView.onAskKeySuccess();
                        }
                    }
                });
    }
}
