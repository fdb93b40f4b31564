/*
 * Supplies grid cells for a list of Game records, filling each cell's name, type, download count
 * and icon, and wiring its button to a DownloadClickListener for the game's URL. When built, it
 * scans a folder under external storage once and records the base name of each .apk file found.
 * While binding a cell, any recorded APK whose name matches the one derived from that game's URL
 * is checked with PackageManager, and it is deleted when the archive cannot be parsed.
 */
package com.galneza.floatPoat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.sdk.BitmapManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	private List<Game> data = null;
	private int view;
	private BitmapManager bManager;
	private Handler handler;
	/**
	 * One map per .apk found by checkFile, each holding only the key name with the file name minus
	 * its extension; it is filled once in the constructor and not rescanned afterwards.
	 */
	private ArrayList<HashMap> apkFiles = new ArrayList<HashMap>();
	
	private HashMap nameMap;
	String  filePath=Environment.getExternalStorageDirectory().getPath()+"/49app";
/**
 * 
 * @param context
 * @param view 单个item的layout
 * @param data 数据
 * @param handler
 */
	public GameAdapter(Context context, int view, List<Game> data,Handler handler){
		this.context = context;
		this.view = view;
		this.data = data;
		this.handler=handler;
    	inflater = LayoutInflater.from(context);
    	bManager=new BitmapManager(BitmapFactory.decodeResource(context.getResources(), AppConfig.resourceId(context, "icon", "drawable")));
    	// The scan runs here, before any getView call, so the check in getView only sees .apk
    	// files that existed when the adapter was created.
    	checkFile(new File(filePath));
    }
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItem listitem;
		// View lookups are done only for newly inflated cells; recycled cells reuse the GridItem
		// kept in their tag, so every field below is reset on each bind to keep another game's
		// data from showing.
		if (convertView == null) {
			convertView = inflater.inflate(view, null);
			listitem = new GridItem();
			listitem.image = (ImageView) convertView.findViewById(AppConfig.resourceId(context, "icon_game_image", "id"));
			listitem.game_name = (TextView) convertView.findViewById(AppConfig.resourceId(context, "icon_game_name", "id"));
			listitem.game_tag = (TextView) convertView.findViewById(AppConfig.resourceId(context, "icon_game_sub", "id"));
			listitem.capacity = (TextView) convertView.findViewById(AppConfig.resourceId(context, "icon_game_sub_ca", "id"));
			listitem.button = (Button) convertView.findViewById(AppConfig.resourceId(context, "icon_game_button", "id"));
			convertView.setTag(listitem);
		}else{
			listitem = (GridItem) convertView.getTag();
		}
		Game jgame = data.get(position);
		listitem.game_name.setText(jgame.getGameName());
		listitem.game_tag.setText(jgame.getGameType());
		listitem.capacity.setText("| 下载数："+jgame.getDownloadCount());
		bManager.loadBitmap(jgame.getIcon(), listitem.image);
		listitem.image.setTag(jgame);
		listitem.button.setOnClickListener(new DownloadClickListener(context, jgame.getDownloadUrl(),listitem.button,"down"));
		String subUrlString= DownloadClickListener.apkName(jgame.getDownloadUrl());
		// Compares each scanned name with the one apkName derives from this game's URL; for
		// example, if the folder held foo.apk and apkName yields foo, then folder/foo.apk is
		// parsed and removed when parsing fails.
		for (int i = 0; i < apkFiles.size(); i++) {
			if(subUrlString.equals(apkFiles.get(i).get("name"))){
					if (!getUninatllApkInfo(context, filePath+"/"+apkFiles.get(i).get("name")+".apk")) {
						File file=new File(filePath+"/"+apkFiles.get(i).get("name")+".apk");
						if(file.isFile()){
							file.delete();
						}
					}
			}
		}
		return convertView;
	}
	/*
	 * 查找scanFile文件下所有的文件
	 * 
	 * **/
	    private void checkFile(File scanFile) {
	        String[] img = { ".apk"};
	        if (scanFile.isDirectory()) {
	            File[] files = scanFile.listFiles();
	            if (files != null) {
	                for (int i = 0; i < files.length; i++) {
	                    File f = files[i];
	                    checkFile(f);
	                }
	            }

	        } else if (scanFile.isFile()) {
	            // Splits at the last dot, so game.v2.apk gives the name game.v2 and the extension
	            // .apk; names without a dot are ignored, and the comparison is case-sensitive, so
	            // .APK is not recorded.
	            int index_dot = scanFile.getName().lastIndexOf(".");
	            if (index_dot <= -1 || index_dot >= scanFile.getName().length()) {

	            } else {
	                String extriName = scanFile.getName().substring(index_dot,
	                        scanFile.getName().length());
	                String filename=scanFile.getName().substring(0, index_dot);
	                if (extriName.equals(img[0])) {
	                    nameMap = new HashMap();
	                    nameMap.put("name",filename);
	                    apkFiles.add(nameMap);
	                }
	            }
	        }
	    }
	 /**
     * 判断未安装的包是否安装成功--
     * 
     * @param context
     * @param archiveFilePath
     * @return true or false
     */
     public boolean getUninatllApkInfo(Context context,String archiveFilePath){
     boolean result = false;
       try{
    	   PackageManager pm = context.getPackageManager();
    	   Log.e("archiveFilePath", archiveFilePath);
    	   // The result is true only when PackageManager can read package info from the archive; a
    	   // file it cannot parse gives null and so false.
    	   PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath,
    	   PackageManager.GET_ACTIVITIES);
    	   if(info != null){
    		   result = true;
    	}
    	}catch(Exception e){
    	// Any exception also counts as failure, and the file is deleted here, so the caller's own
    	// isFile check then finds nothing to remove.
    	result = false;
    	File file=new File(archiveFilePath);
    	 if (file.isFile()) {
             file.delete();
         }
    	}

    	return result;
    	}
	
	 static class GridItem{
	        public ImageView image;
	        public TextView game_name;
	        public TextView game_tag;
	        public TextView capacity;
	        public Button button;
	    }
}
