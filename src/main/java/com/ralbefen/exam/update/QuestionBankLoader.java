/*
 * Downloads question-bank listings as JSON over HTTP and turns them into ItemInfo entries added to
 * a caller's list. loadSorts fetches the category list, where each entry gives a label and a sort
 * id. loadQuestionBank takes one such category and fetches its banks; it copies the category's
 * sort id and label into each bank and adds the bank's name and id. Both block while the request
 * runs. Both return 0 for a null list, -1 for any failure, or else the list size.
 */
package com.ralbefen.exam.update;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.ralbefen.exam.model.ItemInfo;

public class QuestionBankLoader {
	public final static int sortIds[] = {1,11,2,21,3,31,4,41,5,51,260,261};
	
	public static int loadSorts(List list){
		if(list == null)
			return 0;
		String url = "http://app.examapp.example/tikujiekou/examsort.txt";
		InputStream inputStream = null;
		try{ 
			HttpPost request = new HttpPost(url);
			HttpClient httpClient = new DefaultHttpClient();
			// Waits up to 4 s to connect and up to 6 s between reads.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 4*1000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 6*1000);
			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity(); 
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			// Lines are joined with no separator, which JSON parsing does not need.
			String json = "", line;
			// The whole response is read before the list is cleared below, so a network failure
			// keeps the old entries. A parse failure after the clear leaves the list empty or
			// partly filled.
			while ((line = reader.readLine()) != null) {
				json += line;
			}
			
			//清空列表
			list.clear();
			
			//解析json，数据路径：examsort-->[{name,id},...]
			JSONObject jsonObject = (JSONObject)new JSONTokener(json).nextValue();
			JSONArray jArray = jsonObject.getJSONArray("examsort");
			JSONObject jObject = null;
			ItemInfo sortitem = null;
			for (int i = 0; i < jArray.length(); ++i) {
				jObject = (JSONObject) jArray.opt(i);
				// Entries with an empty name are skipped and not counted.
				if(jObject.getString("name").equals(""))
					continue;
				sortitem = new ItemInfo();
				sortitem.setLabel(jObject.getString("name"));
				sortitem.setSortId(jObject.getInt("id"));
				list.add(sortitem);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			return -1;
		} 
		finally{
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// After the clear, this is the number of named categories just parsed.
		return list.size();
	}
	
	public static int loadQuestionBank(List list, ItemInfo info){
		if(list == null)
			return 0;
		// The file name is the category's sort id; sort id 11, for example, fetches 11.txt.
		String url = "http://app.examapp.example/tikujiekou/"+info.getSortId()+".txt";
		InputStream inputStream = null;
		try{ 
			HttpPost request = new HttpPost(url);
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 4*1000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 6*1000);
			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity(); 
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String json = "", line;
			while ((line = reader.readLine()) != null) {
				json += line;
			}

			//解析json，数据路径：tiku-->[{name,id},...]
			JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
			// The list is not cleared here, so banks are appended after whatever the caller
			// already holds.
			JSONArray jArray = jsonObject.getJSONArray("tiku");
			JSONObject jObject = null;
			ItemInfo newitem = null;
			for (int i = 0; i < jArray.length(); ++i) {
				jObject = (JSONObject) jArray.opt(i);
				if(jObject.getString("name").equals(""))
					continue;
				newitem = new ItemInfo();
				newitem.setSortId(info.getSortId());
				newitem.setLabel(info.getLabel());
				newitem.setDescription(jObject.getString("name"));
				// The id is read as a string and converted. A non-numeric id throws, and the call
				// returns -1 while keeping the entries added before it.
				newitem.setId(Integer.valueOf(jObject.getString("id")));
				list.add(newitem);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			return -1;
		} 
		finally{
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Counts every entry in the list, including those present before the call.
		return list.size();
	}
}
