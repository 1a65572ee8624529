/*
 * Encrypts data with the same hybrid scheme as the plain encryptor but wraps the result in the
 * London request bean. Each call makes a new 32-character key and 16-character vector,
 * RSA-encrypts the key, and AES-encrypts the data's Gson JSON with the key and vector.
 */
package com.brimeria.marathon2014.common.response_data.encrypted_server_data

import android.content.Context

import com.google.gson.Gson
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequestLondon

class EncryptedDataLondon {
     companion object {
        fun encryptData(data:Any , context :Context) :VRGetRegIDEncryptedRequestLondon {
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
            // Only a null preference value keeps the embedded PEM key; any stored string replaces
            // it, even an empty one.
            if(publicKey != null)
                key =publicKey!!
            val rsaEncryptedKey =EncryptionHelper.getInstance(MyApp.context!!).encryptRSA(randomKey,key)
            val sData =Gson().toJson(data)
            // Only this call uses the passed context; the random strings and the RSA step go
            // through MyApp.context instead.
            val aesEncryptedData =EncryptionHelper.getInstance(context).encryptAESWithIV(sData,randomKey,initalizationVector)

            // The bean holds the AES ciphertext, the RSA-wrapped key and the vector in plain form,
            // since decryption needs the vector as well as the key.
            val encData =VRGetRegIDEncryptedRequestLondon(aesEncryptedData,rsaEncryptedKey,initalizationVector)
            return encData
        }
    }
}
