// Stand-in for Huawei's pay utilities, which are not had here: the text that is signed.
package com.android.huawei.pay.util;

import java.util.Map;
import java.util.TreeMap;

public class HuaweiPayUtil {
	/** The parameters sorted by key, as key=value joined with &. */
	public static String getSignData(Map<String, String> params) {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
			data.append(data.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
		}
		return data.toString();
	}
}
