/*
 * Synchronous client for a remote JSON API over HTTP POST. Each public method fills a Hashtable of
 * form parameters with an apiAction and sends it through sendRequest, either directly or through
 * postWithSession, which first adds the UserID and apiSession stored in the ZWAUser preferences.
 * buildUrl turns the parameters into one URL-encoded string, and sendRequest splits it into
 * endpoint and body. Every public method checks for a needAppUpdate result first and maps it to
 * NEED_UPDATE. It then turns the rest of the response into an ApiStatus, or an ApiResult carrying
 * a payload, and reports a failed transport or an unparseable response as INVALID_RESPONSE. Each
 * call blocks until the whole response has been read.
 */
package com.meldevia.zwaapi;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.meldevia.progress.ProgressData;
import com.meldevia.progress.SavingsList;
import com.meldevia.progress.SavingsRecord;
import com.meldevia.registration.UserRegistration;

public class ZwaApi  {

	/**
	 * Used only by postWithSession to open the ZWAUser preferences.
	 */
	private final Context context;
	public ZwaApi(Context context) {
		this.context = context;
	}
	
	
	/**
	 * Reads one byte at a time until end of stream, then decodes the bytes with the platform
	 * default charset. If an IOException occurs partway, the bytes read so far are discarded and
	 * "" is returned, which the callers' JSON parse then rejects.
	 */
	private String readStream(InputStream s) {
		String source = "";
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			int i = s.read();
			while (i != -1) {
				bo.write(i);
				i = s.read();
			}
			source = bo.toString();
		} catch (IOException e) {
			
		}
		
		return source;
	}	
	
	/**
	 * Adds the stored session to the request, so only session-bound actions go through here.
	 */
	private String postWithSession(Hashtable data) throws IOException {
		SharedPreferences pref = context.getSharedPreferences("ZWAUser", Context.MODE_PRIVATE);
		// With nothing stored, the request carries UserID "0" and apiSession "false".
		String userID = String.valueOf(pref.getInt("UserID", 0));
		String apiSession = pref.getString("apiSession", "false");
		
		// Hashtable.put replaces any UserID or apiSession key the caller already put.
		data.put("UserID", userID);
		data.put("apiSession", apiSession);
		
		return sendRequest(data);
	}
	
	/**
	 * Adds appVersion to every request. Because of that, buildUrl always gets at least one entry
	 * and emits a '?', so both indexOf calls below find it.
	 */
	private String sendRequest(Hashtable data) throws IOException {
		data.put("appVersion", String.valueOf(4));
		String req = buildUrl(data);
		// The parameters, passwords among them, go in the POST body, out of the logged URL.
		URL u = new URL(req.substring(0, req.indexOf('?')));
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// The body is everything after the first '?', already URL-encoded by buildUrl and sent
			// as UTF-8 bytes.
			out.write(req.substring(req.indexOf('?') + 1).getBytes("UTF-8"));
			out.close();
			InputStream in = new BufferedInputStream(conn.getInputStream());
			return readStream(in);
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on both the success and the failure path, after the body has been read.
			conn.disconnect();
		}
	}
	
	/**
	 * Appends key=value pairs in the Hashtable's iteration order, which is unspecified. For
	 * example {apiAction=login, appVersion=4} becomes base?apiAction=login&appVersion=4 or the
	 * reverse order. URLEncoder turns spaces into '+'. A null value throws NullPointerException
	 * here.
	 */
	private String buildUrl(Hashtable data) {
		Set<Map.Entry<String, String>> entrys = data.entrySet();
		StringBuilder s = new StringBuilder();
		// The endpoint can be overridden with the zwa.api.url system property.
		s.append(System.getProperty("zwa.api.url", "https://api.service.example/api.php"));
    	Boolean first = true;
    	for (Map.Entry<String, String> e: entrys) {
    		if (first) {
    			s.append('?');
    			first = false;
    		} else {
    			s.append('&');
    		}
    		try {
				s.append(URLEncoder.encode(e.getKey(),"UTF-8")).append('=')
				.append(URLEncoder.encode(e.getValue(),"UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
    	}
    	return s.toString();
	}
	
	/**
	 * @param userReg
	 * @return ApiResult Status:
	 * INVALID_RESPONSE, NEED_UPDATE, API_TRUE
	 * On API TRUE, payload UserProfile
	 */
	public ApiResult register(UserRegistration userReg) {
		// Everything below, including building the parameters, runs inside the try, so any
		// exception ends as INVALID_RESPONSE. This method never returns API_FALSE.
		ApiResult result = new ApiResult();
		Hashtable data = new Hashtable();
		try {
			data.put("apiAction", "register");
			// A Hashtable cannot hold null, so a missing Facebook id is sent as "0".
			if (userReg.facebookId != null) { data.put("UserFbId", userReg.facebookId); } else { data.put("UserFbId", "0"); }
			data.put("UserFirstName", userReg.firstName);
			data.put("UserLastName", userReg.lastName);
			data.put("UserCountry", String.valueOf(userReg.countryCode));
			data.put("UserCity", userReg.city);
			// Parts are joined without zero padding: year 1990, month 5, day 7 gives "1990-5-7".
			data.put("UserBirthdate", userReg.birthYear + "-" + userReg.birthMonth + "-" + userReg.birthDay);
			data.put("UserEmail", userReg.email);
			data.put("UserPassword", userReg.password);
			data.put("UserGender", userReg.gender.toString());
			
			String o = sendRequest(data);
			JSONObject json = new JSONObject(o);
			// Checked before reading profile fields, because an update reply lacks them and getInt
			// would throw.
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				result.status = ApiStatus.NEED_UPDATE;
				return result;
			}
			
			// Only the integer 1 means active; any other number gives false.
			boolean userActive = (json.getInt("UserActive") == 1);
			// Every field is required: a missing key, or an empty UserGender that makes charAt(0)
			// throw, turns the whole call into INVALID_RESPONSE.
			UserProfile userProfile = new UserProfile(
					json.getInt("UserID"),
					json.getString("UserFirstName"),
					json.getString("UserLastName"),
					json.getString("UserCountry"),
					json.getString("UserCity"),
					json.getString("UserBirthdate"),
					json.getString("UserEmail"),
					json.getString("UserGender").charAt(0),
					userActive,
					json.getString("apiSession"));
			result.data = userProfile;
			result.status = ApiStatus.API_TRUE;
		} catch (Exception e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
		}
		return result;
	}
	
	/**
	 * @param username or email
	 * @param password
	 * @return ApiResult Status:
	 * INVALID_RESPONSE, NEED_UPDATE, API_FALSE, API_TRUE,
	 * On API TRUE, payload UserProfile
	 */
	public final ApiResult login(String username, String password) {
		// username and password must be non-null: Hashtable.put throws NullPointerException on
		// null, and the puts below sit outside any try.
		ApiResult result = new ApiResult();
		Hashtable data = new Hashtable();
		
		data.put("apiAction", "login");
		data.put("email", username);
		data.put("password", password);
		
		String o = null;
		try {
			o = sendRequest(data);
		} catch (IOException e) {
			e.printStackTrace();
			// Reached only if the URL or connection cannot be created; later network failures
			// arrive as a null body instead.
			result.status = ApiStatus.INVALID_RESPONSE;
			return result;
		}
		try {
			JSONObject json = new JSONObject(o);
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				result.status = ApiStatus.NEED_UPDATE;
			} else if (json.has("result") && json.getString("result").equals("invalidlogin")) {
				// A rejected login carries no payload, so data stays null.
				result.status = ApiStatus.API_FALSE;
			} else {
				// Any other result value, or none at all, is treated as a successful login whose
				// profile fields sit at the top level of the response.
				boolean userActive = (json.getInt("UserActive") == 1);
				UserProfile userProfile = new UserProfile(
						json.getInt("UserID"),
						json.getString("UserFirstName"),
						json.getString("UserLastName"),
						json.getString("UserCountry"),
						json.getString("UserCity"),
						json.getString("UserBirthdate"),
						json.getString("UserEmail"),
						json.getString("UserGender").charAt(0),
						userActive,
						json.getString("apiSession"));
				result.data = userProfile;
				result.status = ApiStatus.API_TRUE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
		}
		return result;
	}
	
	/**
	 * checkSession
	 * API_TRUE when the response status is 'active'
	 * return ApiStatus
	 * INVALID_RESPONSE, NEED_UPDATE, API_FALSE, API_TRUE
	 */
	public final ApiStatus checkSession() {
		// Uses the stored session, so it reports whether the server still accepts that UserID and
		// apiSession pair.
		Hashtable data = new Hashtable();
		data.put("apiAction","checksession");
		
		String o = null;
		try {
			o = postWithSession(data);
		} catch (IOException e) {
			e.printStackTrace();
			return ApiStatus.INVALID_RESPONSE;
		}
		
		// Defaults to API_FALSE: any parsed response without status "active" means the session is
		// not valid.
		ApiStatus status = ApiStatus.API_FALSE;
		try {
			JSONObject json = new JSONObject(o);
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				status = ApiStatus.NEED_UPDATE;
			} else if (json.has("status") && json.getString("status").equals("active")) {
				status = ApiStatus.API_TRUE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = ApiStatus.INVALID_RESPONSE;
		}
		return status;
	}
	
	/**
	 * @param email Mail address to check
	 * @return ApiStatus
	 * INVALID_RESPONSE, NEED_UPDATE, API_FALSE, API_TRUE
	 */
	public final ApiStatus emailExists(String email) {
		// Sent without a session, so it can be used before registration.
		Hashtable data = new Hashtable();
		
		data.put("apiAction", "emailexists");
		data.put("email", email);
		
		String o = null;
		try {
			o = sendRequest(data);
		
			JSONObject json = new JSONObject(o);
			// getString throws when result is missing, which leads to INVALID_RESPONSE. A JSON
			// boolean true is read here as the string "true", so it falls through to the else
			// branch.
			if (json.getString("result") != null && json.getString("result").equals("needAppUpdate")) {
				return ApiStatus.NEED_UPDATE;
			} else {
				// getBoolean accepts a JSON boolean or the strings "true" and "false"; any other
				// value throws and yields INVALID_RESPONSE.
				return json.getBoolean("result") ? ApiStatus.API_TRUE : ApiStatus.API_FALSE;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return ApiStatus.INVALID_RESPONSE;
		} catch (Exception e) {
			e.printStackTrace();
			return ApiStatus.INVALID_RESPONSE;
		}
	}
	

	/**
	 * @param fbUserId Facebook user id
	 * @param fbAccessToken Facebook access token
	 * @return ApiResult Status:
	 * INVALID_RESPONSE, NEED_UPDATE, API_FALSE, API_TRUE, NEED_REGISTRATION
	 * On API TRUE, payload UserProfile
	 */
	public final ApiResult facebookLogin(String fbUserId, String fbAccessToken) {
		// Unlike login, the profile fields here are read from a nested data object, not from the
		// top level.
		ApiResult result = new ApiResult();
		Hashtable data = new Hashtable();
		
		data.put("apiAction", "facebooklogin");
		data.put("fbUserId", fbUserId);
		data.put("fbAccessToken", fbAccessToken);
		
		String o = null;
		try {
			o = sendRequest(data);
		} catch (IOException e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
			return result;
		}
		try {
			JSONObject json = new JSONObject(o);
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				result.status = ApiStatus.NEED_UPDATE;
			} else if (json.has("result") && json.getString("result").equals("invalidtoken")) {
				result.status = ApiStatus.API_FALSE;
			} else if (json.has("result")) {
				JSONObject jsonData = json.getJSONObject("data");
				if (json.getString("result").equals("needsRegistration")) {
					result.status = ApiStatus.NEED_REGISTRATION;
					// The server knows no account yet, so the profile has ID 0, empty country,
					// city and session, and active true. Only name, birthdate, email and gender
					// come from the response, ready to prefill registration.
					UserProfile userProfile = new UserProfile(
							0,
							jsonData.getString("UserFirstName"),
							jsonData.getString("UserLastName"),
							"",
							"",
							jsonData.getString("UserBirthdate"),
							jsonData.getString("UserEmail"),
							jsonData.getString("UserGender").charAt(0),
							true,
							"");
					result.data = userProfile;
				} else {
					// Any result value other than the three handled above counts as a successful
					// login.
					result.status = ApiStatus.API_TRUE;
					boolean userActive = (jsonData.getInt("UserActive") == 1);
					UserProfile userProfile = new UserProfile(
							jsonData.getInt("UserID"),
							jsonData.getString("UserFirstName"),
							jsonData.getString("UserLastName"),
							jsonData.getString("UserCountry"),
							jsonData.getString("UserCity"),
							jsonData.getString("UserBirthdate"),
							jsonData.getString("UserEmail"),
							jsonData.getString("UserGender").charAt(0),
							userActive,
							jsonData.getString("apiSession"));
					result.data = userProfile;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
		}
		
		// A parsed response with no result key matches no branch, so status is returned as null.
		return result;
	}
	
	/**
	 * destroySession
	 * @return ApiStatus
	 * INVALID_RESPONSE, NEED_UPDATE, API_FALSE, API_TRUE
	 */
	public final ApiStatus destroySession() {
		// Sends the stored session so the server can end it.
		Hashtable data = new Hashtable();
		data.put("apiAction","destroysession");
		
		String o = null;
		try {
			o = postWithSession(data);
		} catch (IOException e) {
			e.printStackTrace();
			return ApiStatus.INVALID_RESPONSE;
		}
		
		// Stays API_FALSE only for an invalidlogin result, whose branch below is empty.
		ApiStatus status = ApiStatus.API_FALSE;
		try {
			JSONObject json = new JSONObject(o);
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				status = ApiStatus.NEED_UPDATE;
			} else if (json.has("result") && json.getString("result").equals("invalidlogin")) {
			} else {
				// Reached for any parsed response whose result is neither needAppUpdate nor
				// invalidlogin, including one with no result key.
				status = ApiStatus.API_TRUE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = ApiStatus.INVALID_RESPONSE;
		}
		return status;
	}
	
	/**
	 * On success returns API_TRUE with a ProgressData payload; otherwise NEED_UPDATE or
	 * INVALID_RESPONSE.
	 */
	public final ApiResult getProgress() {
		Hashtable data = new Hashtable();
		ApiResult result = new ApiResult();
		data.put("apiAction", "getprogress");
		
		String o = null;
		try {
			o = postWithSession(data);
		} catch (IOException e1) {
			e1.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
			return result;
		}
		
		try {
			JSONObject json = new JSONObject(o);
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				result.status = ApiStatus.NEED_UPDATE;
			} else {
				// All four arrays are required: if any one is missing, getJSONArray throws and the
				// whole call becomes INVALID_RESPONSE, not a partial result.
				JSONArray jDay = json.getJSONArray("Day");
				JSONArray jWeek = json.getJSONArray("Week");
				JSONArray jMonth = json.getJSONArray("Month");
				JSONArray jYear = json.getJSONArray("Year");
				
				ProgressData progressData = new ProgressData();
				int value;
				float quantity;
				JSONObject item;
				
				// The four loops are identical except for the period method called. Each entry
				// supplies an integer Type and a Quantity, passed to ProgressData in array order.
				for (int i = 0; i < jDay.length(); i++) {
					item = jDay.getJSONObject(i);
					value = item.getInt("Type");
					// JSON numbers come back as double and are narrowed to float, which can lose
					// precision on large or fine-grained values.
					quantity = (float) item.getDouble("Quantity");
					progressData.addDaily(value, quantity);
				}
				
				for (int i = 0; i < jWeek.length(); i++) {
					item = jWeek.getJSONObject(i);
					value = item.getInt("Type");
					quantity = (float) item.getDouble("Quantity");
					progressData.addWeekly(value, quantity);
				}
				
				for (int i = 0; i < jMonth.length(); i++) {
					item = jMonth.getJSONObject(i);
					value = item.getInt("Type");
					quantity = (float) item.getDouble("Quantity");
					progressData.addMonthly(value, quantity);
				}
				
				for (int i = 0; i < jYear.length(); i++) {
					item = jYear.getJSONObject(i);
					value = item.getInt("Type");
					quantity = (float) item.getDouble("Quantity");
					progressData.addYearly(value, quantity);
				}
				result.data = progressData;
				result.status = ApiStatus.API_TRUE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
		}
		return result;
	}
	
	/**
	 * @return ApiResult Status:
	 * INVALID_RESPONSE, NEED_UPDATE, API_TRUE
	 * On API TRUE, payload ProgressResult
	 */
	public final ApiResult addHistory(int category, int type, float quantity) {
		Hashtable data = new Hashtable();
		ApiResult result = new ApiResult();
		data.put("apiAction", "addhistory");
		// All parameters travel as strings; String.valueOf(2.5f) sends "2.5".
		data.put("Category", String.valueOf(category));
		data.put("Type", String.valueOf(type));
		data.put("Quantity", String.valueOf(quantity));
		
		
		String o = null;
		try {
			o = postWithSession(data);
		} catch (IOException e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
			return result;
		}
		
		try {
			JSONObject json = new JSONObject(o);
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				result.status = ApiStatus.NEED_UPDATE;
			} else {
				// Set before the array is parsed. If parsing throws, the catch replaces it with
				// INVALID_RESPONSE and data stays null, because data is only assigned after the
				// loop.
				result.status = ApiStatus.API_TRUE;
				ProgressResult progress = new ProgressResult();
				JSONArray jProgress = json.getJSONArray("progress");
				// The field is a raw ArrayList; this list holds ZWAProgressObj items built from
				// HistoryID, UserID, Type and Quantity.
				progress.progressItems = new ArrayList<ZWAProgressObj>();
				JSONObject item = null;
				
				for (int i = 0; i < jProgress.length(); i++) {
					item = jProgress.getJSONObject(i);
					ZWAProgressObj progressObj = new ZWAProgressObj();
					progressObj.historyId = item.getInt("HistoryID");
					progressObj.userId = item.getInt("UserID");
					progressObj.type = item.getInt("Type");
					progressObj.quantity = (float) item.getDouble("Quantity");
					progress.progressItems.add(progressObj);
				}
				result.data = progress;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
		}
		return result;
	}
	
	/**
	 * On success returns API_TRUE with a SavingsList payload holding one SavingsRecord per history
	 * entry, in response order.
	 */
	public final ApiResult getHistory() {
		Hashtable data = new Hashtable();
		ApiResult result = new ApiResult();
		data.put("apiAction", "gethistory");
		
		String o = null;
		try {
			o = postWithSession(data);
		} catch (IOException e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
			return result;
		}
		
		try {
			JSONObject json = new JSONObject(o);
			if (json.has("result") && json.getString("result").equals("needAppUpdate")) {
				result.status = ApiStatus.NEED_UPDATE;
			} else {
				// A missing history array throws and yields INVALID_RESPONSE.
				JSONArray jHistory = json.getJSONArray("history");
				SavingsList list = new SavingsList();
				list.items = new ArrayList<SavingsRecord>();
				JSONObject item = null;
				SavingsRecord record = null;
				
				for (int i = 0; i < jHistory.length(); i++) {
					item = jHistory.getJSONObject(i);
					int id = item.getInt("HistoryID");
					int userid = item.getInt("UserID");
					int category = item.getInt("Category");
					int type = item.getInt("Type");
					float quantity = (float) item.getDouble("Quantity");
					String s = item.getString("CreationDate");
					Date date = null;
					
					try {
						// The format expects "yyyy-MM-dd HH:mm:ss" and parses in the device's
						// default time zone. A new formatter is built for each entry.
						date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
					} catch (ParseException e) {
						// A single unparseable date fails the whole call: the rethrown exception
						// reaches the outer catch, which reports INVALID_RESPONSE and discards the
						// records already built.
						throw new IllegalArgumentException();
					}
					
					record = new SavingsRecord(id,userid,category,type,quantity,date);
					list.items.add(record);
				}
				result.data = list;
				result.status = ApiStatus.API_TRUE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.status = ApiStatus.INVALID_RESPONSE;
		}
		return result;
	}
}
