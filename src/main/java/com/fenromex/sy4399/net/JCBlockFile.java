/*
 * Tracks which blocks of a download are finished and persists that record to a side file at the
 * path plus ".lck", so a later run can resume. Each block takes one byte: 1 means done, 0 means
 * not done. init must run before any other call, because it builds the array that the state
 * methods lock on and that save writes out. init reuses the side file only when its byte count
 * equals the requested block count; otherwise it starts with a fresh zeroed array.
 */
package com.fenromex.sy4399.net;

import com.fenromex.sy4399.JCNativeJava;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class JCBlockFile {

	private static final String MSG_TITLE = "<JCBlockFile>";
	private String mPath = null;
	private byte[] mBlockSet;
	private File mFilePtr;
	/**
	 * True only when init loaded a side file whose length matched the requested block count.
	 */
	private boolean mHasPrevious=false;
	
	public JCBlockFile(String path){
		mPath = path;
	}
	
	
	/**
	 * len is a block count, and with BLOCK_SIZE 1 the rounding leaves it unchanged: len 10 gives
	 * 10/1 = 10 with remainder 0, so 10 entries.
	 */
	public void init(int len) throws Exception{
		mFilePtr = new File(mPath+".lck");
		//check perms
		if(mFilePtr.exists() && !mFilePtr.canWrite()){
			throw new Exception("<JCBlockFile ERROR>cannot write: "+mFilePtr.getAbsolutePath());
		}
		//if block lck file exists,load and check it's valid,else create new lck file
		if(mFilePtr.exists()){
			//load from exists lck file
			loadPrevious();
			int needBlockLen = len/BitUtil.BLOCK_SIZE;
			if(len%BitUtil.BLOCK_SIZE>0){
				needBlockLen++;
			}
			JCNativeJava.log(MSG_TITLE+"needBlockLen = "+needBlockLen);
			JCNativeJava.log(MSG_TITLE+"mBlockSet.length = "+mBlockSet.length);
			// A length mismatch, such as a file left over from a different total size, discards
			// the loaded data so that every block starts as not done.
			if(mBlockSet.length != needBlockLen){
				//block lck file not valid,create new
				mBlockSet = null;
			}else{
				mHasPrevious = true;
			}
		}
		
		if(mBlockSet == null){
			// createNewFile leaves an existing file untouched, so its stale contents stay on disk
			// until the next save overwrites them.
			mFilePtr.createNewFile();
			int size = len/BitUtil.BLOCK_SIZE;
			if(len%BitUtil.BLOCK_SIZE>0){
				size++;
			}
			mBlockSet = new byte[size];
			mHasPrevious = false;
			JCNativeJava.log(MSG_TITLE+"Load previous block data Failed!Create new!");
			JCNativeJava.log(MSG_TITLE+"new mBlockSet.length = "+mBlockSet.length);
		}else{
			JCNativeJava.log(MSG_TITLE+"Load previous block data Success!");
		}
	}
	
	public boolean hasPreviousData(){
		return mHasPrevious;
	}
	
	public void setBlockState(int pos,boolean state) throws IOException{
		// Locks on the array itself. A position at or past the end raises IOException, while a
		// negative one hits the array's own bounds check.
		synchronized(mBlockSet){
			if(pos >= mBlockSet.length)
				throw new IOException("block file out of range(setBlockState)");
			
			if(state)
				mBlockSet[pos]=1;
			else
				mBlockSet[pos]=0;
		}
	}
	
	public boolean getBlockState(int pos) throws IOException{
		synchronized(mBlockSet){
			if(pos >= mBlockSet.length)
				throw new IOException("block file out of range(getBlockState)");
			
			// Any byte other than 1 counts as not done, including odd values read from a side
			// file.
			return mBlockSet[pos]==1;
		}
	}
	
	/**
	 * Writes the whole array and replaces the side file's contents on each call.
	 */
	public void save() throws IOException{
		FileOutputStream saveStream = new FileOutputStream(mFilePtr);
		saveStream.write(mBlockSet, 0, mBlockSet.length);
		saveStream.close();
	}
	
	public void delete(){
		if(mFilePtr != null){
			mFilePtr.delete();
			mFilePtr = null;
		}
	}
	
	/**
	 * Logs a run-length summary of block states. Each time the state flips, it appends the pending
	 * count of the other state between markers, and after the loop it appends any counts that
	 * remain.
	 */
	public void printBlockData() throws IOException{
		String tmpBS = "";
		int lastNum=-1,zeroNum=0,oneNum=0;
		for(int i=0;i<mBlockSet.length*BitUtil.BLOCK_SIZE;++i){
			boolean b = getBlockState(i);
			if(!b){
				if(lastNum != 0){
					tmpBS+="###";tmpBS+=oneNum;tmpBS+="###";oneNum=0;
				}else{
					++zeroNum;
				}
				lastNum=0;
			}else{
				if(lastNum == 0){
					tmpBS+="--";tmpBS+=zeroNum;tmpBS+="--";zeroNum=0;
				}else if(lastNum == 1)
					++oneNum;
				lastNum = 1;
			}
		}
		if(zeroNum != 0){
			tmpBS+="###";tmpBS+=zeroNum;tmpBS+="###";
		}
		if(oneNum != 0){
			tmpBS+="--";tmpBS+=oneNum;tmpBS+="--";
		}
		JCNativeJava.log(MSG_TITLE+"printBlockData: "+tmpBS);
	}
	
	/**
	 * Reads the side file fully in 128 KB chunks, and its raw bytes become the block array, so the
	 * array's length equals the file's byte count.
	 */
	private void loadPrevious() throws Exception{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		FileInputStream inStream = new FileInputStream(mFilePtr);
		byte[] buffer = new byte[1024*128];
		int n=0;
		while(-1 != (n=inStream.read(buffer))){
			outStream.write(buffer, 0, n);
		}
		outStream.close();
		inStream.close();
		mBlockSet = outStream.toByteArray();
	}
	
	/**
	 * Static helpers that use the same one-byte-per-block layout as the instance methods; getBit
	 * also logs every lookup.
	 */
	private static class BitUtil{
		public static final int BLOCK_SIZE=1;
		
		public static byte[] createBit(int len){
			int size = len/BLOCK_SIZE;
			if(len%BLOCK_SIZE>0){
				size++;
			}
			return new byte[size];
		}
		
		public static boolean getBit(byte[] blockset,int blockPos) throws IOException{
			if(blockPos >= blockset.length)
				throw new IOException("block file out of range");
			if(blockset[blockPos]==1)
				JCNativeJava.log(MSG_TITLE+"getBit blockPos true: "+blockPos);
			else
				JCNativeJava.log(MSG_TITLE+"getBit blockPos false: "+blockPos);
			return (blockset[blockPos]==1);
		}
		
		public static void setBit(byte[] blockset,int blockPos, boolean value) throws IOException{
			if(blockPos >= blockset.length)
				throw new IOException("block file out of range");
			if(value)
				blockset[blockPos]=1;
			else
				blockset[blockPos]=0;
		}
	}

}
