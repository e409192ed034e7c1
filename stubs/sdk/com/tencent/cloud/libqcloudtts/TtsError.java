// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts.TtsError): an SDK error, with the
// service's own error when the server answered one.
package com.tencent.cloud.libqcloudtts;

public class TtsError {
    public static class ServiceError {
        private final String message, response;

        public ServiceError(String message, String response) {
            this.message = message;
            this.response = response;
        }

        public String getMessage() {
            return message;
        }

        public String getResponse() {
            return response;
        }
    }

    private final int code;
    private final String message;
    private final ServiceError serviceError;

    public TtsError(int code, String message, ServiceError serviceError) {
        this.code = code;
        this.message = message;
        this.serviceError = serviceError;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ServiceError getServiceError() {
        return serviceError;
    }
}
