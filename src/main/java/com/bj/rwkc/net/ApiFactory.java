/*
 * Obtains service proxies from ApiServiceFactory. Only the other service gets an explicit base
 * URL, read from ConnectLogic each time it is requested.
 */
package com.bj.rwkc.net;

import com.norbenor.net3.ApiServiceFactory;
import com.bj.rwkc.logic.ConnectLogic;

public class ApiFactory{
    public static ApiLoginService getApiLoginService(){
        return ApiServiceFactory.getApiService(ApiLoginService.class);
    }

    public static ApiOtherService getOtherApiService(){
        return ApiServiceFactory.getApiService(ApiOtherService.class, ConnectLogic.getInstance().getConnectBaseurl());
    }

}
