// Stand-in for Huawei's sign-in SDK, which is not had here: the sign-in's answer.
package com.huawei.gamebox.buoy.sdk.inter;

import java.util.HashMap;

public interface UserInfo {
	void dealUserInfo(HashMap<String, String> userInfo);
}
