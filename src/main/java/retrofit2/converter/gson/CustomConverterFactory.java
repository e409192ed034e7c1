/*
 * Builds Retrofit converters that use Gson for request bodies and for responses. For each response
 * type it takes the path of the first POST or GET annotation, appends it to the base URL and
 * passes that string to CustomResponseConverter. The converter reads the body with the type's
 * TypeAdapter and attaches the URL to BaseResponse results. If parsing throws, or tokens remain
 * after the value, it records a statistics event and reports the body text with the matching
 * request's details; a throw becomes ApiJsonFormateException.
 */
package retrofit2.converter.gson;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil;
import com.sylanix.lib_common.aliyunLog.bean.PDLogNetwork;
import com.sylanix.lib_common.data.network.AliYunLogInterceptor;
import com.sylanix.lib_common.data.network.BaseResponse;
import com.sylanix.lib_common.data.network.exception.ApiJsonFormateException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON to convert objects.
 */
public final class CustomConverterFactory extends Converter.Factory {
  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static CustomConverterFactory create() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static CustomConverterFactory create(Gson gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    return new CustomConverterFactory(gson);
  }

  private final Gson gson;

  private CustomConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations,
                                                          Retrofit retrofit) {
    //获取baseurl

    //获取请求方法注解里的值
    //这个方法就是判断注解了@Post或@Get的话，取到value的值，也就是我们的接口名字
    String baseurl=retrofit.baseUrl().toString();
    // Stays null when neither annotation is present, so the URL passed on ends with the text
    // "null".
    String apiName = null;
    // Only the first POST or GET annotation counts, because both branches break out of the loop.
    for (Annotation annotation : annotations) {
      if (annotation instanceof POST) {
        apiName = ((POST) annotation).value();
        break;
      } else if(annotation instanceof GET ){
        apiName =((GET) annotation).value();
        break;
      }
    }
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new CustomResponseConverter<>(gson,adapter,  baseurl + apiName);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations,
                                                        Annotation[] methodAnnotations,
                                                        Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // Request bodies get no URL tagging or error logging, unlike responses.
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  class CustomResponseConverter<T> implements Converter<ResponseBody, T> {

    private static final String CODE = "code";
    private static final String DATA = "data";
    private static final int SUCCESS_CODE = 900;

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    /**
     * This is the base URL plus the annotation path; it is used for BaseResponse results and for
     * the logs.
     */
    private String requestUrl;

    CustomResponseConverter(Gson gson,TypeAdapter<T> adapter,String url) {
      this.gson = gson;
      this.adapter = adapter;
      requestUrl=url;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
      JsonReader jsonReader = gson.newJsonReader(value.charStream());
      T result = null;
      try {

        result = adapter.read(jsonReader);

        // 解析后仍有未读完的数据时记录异常
        if(jsonReader.peek() != JsonToken.END_DOCUMENT){
          addLog(value,requestUrl,value.string(),jsonReader.peek().toString());
        }

        if (result instanceof BaseResponse){
          ((BaseResponse) result).setRequestUrl(requestUrl);
        }
      }catch (Exception e){
        // 检测服务器下发的数据解析异常
        addLog(value,requestUrl,value.string(),e.getMessage());
        // Every exception, including I/O errors and a failure in the leftover check above, ends
        // here and is rethrown as this one type after logging.
        throw new ApiJsonFormateException(value.toString(),"数据解析异常");
      }
      finally {
        // Runs on success and on failure, so the body is always released before convert returns or
        // throws.
        value.close();
      }
      return result;
    }

    private void addLog(ResponseBody value, String request, String resposeText, String msg) {

      // 上传标记
      StatisticsRecord statisticsRecord = new StatisticsRecord("请求返回数据解析异常："+msg);
      statisticsRecord.write();

      // 上传详细日志（参数+url+请求结果)
      Response response = null;
      try{
        // Finds the OkHttp Response whose body wraps this exact source object, so the log can
        // include that request's headers, query and body; any failure leaves response null.
        for(Response item : AliYunLogInterceptor.weakSet){
          if(item.body().source() == value.source()){
            response=item;
            break;
          }
        }
      }catch (Exception e){}

      // Stays empty when no matching response was found or its request could not be read.
      String headersQueryBody = "";
      try{
        if(response != null)
          headersQueryBody = "params: " + "header-->" + response.request().headers() + "," + "query:" + response.request().url().query() + "," + "body:" + response.request().body();
      }catch (Exception e){

      }

      AliYunLogUtil.INSTANCE.create(PDLogNetwork.HttpCore).addUrl(request).addMessage(headersQueryBody+"返回数据:" + resposeText, "Gson解析异常："+msg).report();
    }
  }


}
