/*
 * Encrypts any object for the server with a hybrid scheme. Each call makes a fresh 32-character
 * random key and a 16-character initialization vector. The key is RSA-encrypted with a public key,
 * and the Gson JSON of the object is AES-encrypted with that key and vector. All three values go
 * back in one request bean, and nothing is kept between calls.
 */
package com.brimeria.marathon2014.common.response_data.encrypted_server_data

import android.content.Context

import com.google.gson.Gson
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest

class EncryptedData {
     companion object {
        fun encryptData(data:Any , context :Context) :VRGetRegIDEncryptedRequest {
            // MyApp.context must be set before this call, because the !! throws a
            // NullPointerException when it is null.
            val randomKey =EncryptionHelper.getInstance(MyApp.context!!).randomString(32)
            val initalizationVector =EncryptionHelper.getInstance(MyApp.context!!).randomString(16)
            val publicKey =LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                MyApp.context,
                LibraryUtils.newKey("public_key")
            )
            var key ="""-----BEGIN PUBLIC KEY-----
MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuSG7bvApEdEPqW84G9Nw
2D4NgVfVH4sB7AfV0ZGYo65dlP5SFob5Ui6+erRn030NSW2pSvXyd1/KvwKZeqsN
CKxBpZVbzj/aJVad6Y21lkhwxjBwbmET925XhDU2ILmDTkZsWORiEqMCTaioXzs5
ixtO3eDu0XykQKu3BGaHCpNi0K8V38PNZ/FdpdAO6ukg9dLctM+UwvGTOHzta7na
L1qBQHGSIQ8opAADGdKAXRGb45oUlgUFzrDDlq712h9KKGpyCLVFAXPh0xege+zY
ER4+W9OBBi+Arogog2xHq+Wz5nowwThsvYNZ7UEKGTdRRj7TPgu1mTcSLsV6T+sJ
JwIDAQAB
-----END PUBLIC KEY-----"""
            // A key saved in preferences under the derived "public_key" name takes the place of
            // the embedded PEM block.
            if(publicKey != null)
                key =publicKey!!
            val rsaEncryptedKey =EncryptionHelper.getInstance(MyApp.context!!).encryptRSA(randomKey,key)
            val sData =Gson().toJson(data)
            // The same random key and vector are used here as in the RSA step and the returned
            // bean, so all three must stay paired.
            val aesEncryptedData =EncryptionHelper.getInstance(context).encryptAESWithIV(sData,randomKey,initalizationVector)

            val encData =VRGetRegIDEncryptedRequest(aesEncryptedData,rsaEncryptedKey,initalizationVector)
            return encData
        }
    }
}
