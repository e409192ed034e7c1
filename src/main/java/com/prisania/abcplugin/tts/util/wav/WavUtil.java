/*
 * Reads format fields from a WAV header and joins several WAV files into one by copying their
 * audio data back to back. The merge assumes every input has a 44-byte header in the same format:
 * it keeps the first file's header, appends each file's bytes after offset 44 in list order, then
 * patches the two length fields of that kept header and writes it to the start of the output.
 * wavMergeTest drives one such merge on a background thread.
 */
package com.prisania.abcplugin.tts.util.wav;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WavUtil {

    /**
     * Builds the paths 0.wav through 16.wav in the app's external files subfolder and merges them
     * into output.wav in the same folder, off the calling thread; an IOException is only printed.
     */
    public static void wavMergeTest(Context context){
        List<String> fileList = new ArrayList<>();
        String baseDir  = context.getExternalFilesDir("tencentTTS").getAbsolutePath() ;
        for (int i = 0; i < 17; i++) {
            fileList.add(baseDir+"/"+i+".wav");
        }

        String outputPath = baseDir + "/" + "output.wav";
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log("----startMerge----");
                    mergeWavFiles(fileList, outputPath);
                    log("----mergeFinish----");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown lets the already submitted merge run to completion while refusing further
        // tasks, so the executor's thread ends once the merge does.
        executor.shutdown();
    }

    public static void log(String msg){
        Log.d("FileHelper", msg);
    }

    /**
     * Returns null if the file can't be opened or read; only the first 44 bytes are examined.
     */
    public static WavInfo getWavFileInfo(String filePath) {
        WavInfo wavInfo = new WavInfo();
        try (FileInputStream fis = new FileInputStream(filePath)) {

            byte[] header = new byte[44];
            // The channel count sits at header offsets 22-23 and the sample rate at 24-27, both
            // little-endian; for example bytes 0x44 0xAC 0x00 0x00 give 0xAC44 = 44100.
            fis.read(header);

            // 解析音声数信息
            int channels = (header[22] & 0xff) | (header[23] << 8);

            // 解析采样率信息
            int sampleRate = (header[24] & 0xff) |
                    ((header[25] & 0xff) << 8) |
                    ((header[26] & 0xff) << 16) |
                    ((header[27] & 0xff) << 24);

            wavInfo.channel = channels;
            wavInfo.sampleRate = sampleRate;

            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return wavInfo;
    }

    /**
     * fileList must hold at least one file, because the output header is copied from the first
     * input; any existing file at outputPath is cut back to 44 bytes and overwritten.
     */
    public static void mergeWavFiles(List<String> fileList, String outputPath) throws IOException {
        try (RandomAccessFile outputFile = new RandomAccessFile(outputPath, "rw")) {
            outputFile.setLength(44L); // 设置输出文件的初始长度
            outputFile.seek(44L); // the data goes after the header's place

            int totalDataLength = 0;
            byte[] header = null;
            for (String filePath : fileList) {
                try (FileInputStream inputFile = new FileInputStream(filePath)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;

                    // 读取输入文件的头部
                    if (header == null) {
                        // Only the first file's header is kept; it supplies the format fields for
                        // the output.
                        header = new byte[44];
                        inputFile.read(header);
                    } else {
                        // Later files have their own 44-byte header skipped, so only their sample
                        // data lands in the output.
                        inputFile.skip(44L);
                    }

                    // 将输入文件的数据写入输出文件
                    while ((bytesRead = inputFile.read(buffer)) != -1) {
                        outputFile.write(buffer, 0, bytesRead);
                        // Counts only sample bytes; this total becomes the data chunk size.
                        totalDataLength += bytesRead;
                    }
                }
            }

            // 更新输出文件的头部
            long dataLength = totalDataLength + 44 - 8;
            int numChannels = header[22] & 0xff;
            int sampleRate = (header[24] & 0xff) | (header[25] & 0xff) << 8 | (header[26] & 0xff) << 16 | (header[27] & 0xff) << 24;
            // The RIFF size at offsets 4-7 counts everything after its own 8 bytes, that is data
            // plus 36 header bytes: 1000 data bytes give 1036, stored low byte first as 0x0C 0x04
            // 0x00 0x00.
            byte[] dataLengthBytes = new byte[4];
            dataLengthBytes[0] = (byte) (dataLength & 0xff);
            dataLengthBytes[1] = (byte) ((dataLength >> 8) & 0xff);
            dataLengthBytes[2] = (byte) ((dataLength >> 16) & 0xff);
            dataLengthBytes[3] = (byte) ((dataLength >> 24) & 0xff);

            header[4] = dataLengthBytes[0];
            header[5] = dataLengthBytes[1];
            header[6] = dataLengthBytes[2];
            header[7] = dataLengthBytes[3];

            // Offsets 40-43 hold the data chunk size, the raw sample byte total, e.g. 1000.
            header[40] = (byte) (totalDataLength & 0xff);
            header[41] = (byte) ((totalDataLength >> 8) & 0xff);
            header[42] = (byte) ((totalDataLength >> 16) & 0xff);
            header[43] = (byte) ((totalDataLength >> 24) & 0xff);

            // The header is written last because both lengths are known only after every input has
            // been copied.
            outputFile.seek(0);
            outputFile.write(header, 0, 44);
            outputFile.close();
        }
    }
}
