/*
 * Holds the server host for each environment and chooses one from the network mode in DebugConfig.
 */
package com.pridator.module.navi.network

import com.pridator.commons.debug.DebugConfig

class HttpConstant {

   companion object {

      // 开发
      const val HOST_DEV = "http://api-test.example"
      // 测试
      const val HOST_TEST = "http://api-test.example"
      // 演示
      const val HOST_DEMO = "http://api-show.example"
      // 线上
      const val HOST_PRODUCT = "https://api.example"

      /**
       * 网络请求地址
       * @return host 网络请求地址
       */
      fun getNetHost(): String = when (DebugConfig.getNetMode()) {
         // Modes 1 and 2 both map to the test host, and any mode other than 1, 2 or 4 gets the
         // production host.
         1, 2 -> HOST_TEST
         4 -> HOST_DEMO
         else -> HOST_PRODUCT
      }
   }


}
