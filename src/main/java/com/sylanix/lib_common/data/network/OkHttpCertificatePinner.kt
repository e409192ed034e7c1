/*
 * Supplies the certificate pinner for OkHttp clients; the getter returns OkHttp's
 * CertificatePinner.DEFAULT, which holds no pins.
 */
package com.sylanix.lib_common.data.network

import okhttp3.CertificatePinner

class OkHttpCertificatePinner {
    companion object {
        private const val ssl_host_pattern = "*.app.example"
        private const val SSL_PUB_KEY = "sha256/Bb4j6Ve0lyXJ3SF3fdf6VmfnPud8dwjxdnBImx7zhvk="

        val okHttpCertificatePinner: CertificatePinner
            get() = CertificatePinner.DEFAULT
    }
}
