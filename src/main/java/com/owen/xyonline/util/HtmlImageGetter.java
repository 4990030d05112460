/*
 * Supplies Drawables for img tags when Html renders into a TextView. Each source URL maps to a
 * file in pDoctor/images on external storage, named by the MD5 of the URL plus its last
 * dot-separated part. A saved file that decodes is scaled to the set width at once. Otherwise a
 * ScaledDrawable holding the banner image is returned and ImageDownloadTask fetches and saves the
 * file. It then swaps the real image into that same drawable and resets the TextView text so it is
 * laid out and drawn again.
 */
package com.owen.xyonline.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.widget.TextView;

import com.owen.xyonline.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

//Html.ImageGetter 的实现类
//根据 source 不同， Html 分别生成不同的 Drawable 的组件，用于替换网页中的图片
//本类中，为图片文件从网上下载到手机上，然后自适应设备屏幕显示的实现代码。
public class HtmlImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView container;
    /**
     * Target width in pixels; in both paths the shown width is 40 less.
     */
    private int width;

    public HtmlImageGetter(Context context, TextView container, int width) {
        this.context = context;
        this.container = container;
        this.width = width;
    }

    //Html source  和图片关联的HTML 标签中的scr 的 数据
    @Override
    public Drawable getDrawable(String source) {
        String drawableName = Md5Utils.md5(source);//文件名
        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        String[] temp = source.split("\\.");
        String suffix = temp[temp.length - 1];

        //图片存放路径
        String fileDir = sdcardPath + "/" + "pDoctor" + "/" + "images";

        //不同手机 本地sdcard 标识可能不一样，上面的写法是保证有本地sdcard就可以


        String filename = fileDir + "/" + drawableName + "." + suffix;
        ScaledDrawable defaultDrawable = null;

        Drawable drawable = null;
        File file = new File(filename);

        // A saved file that does not decode (an error reply, a cut-short write) is fetched again.
        if (file.exists() && (drawable = Drawable.createFromPath(filename)) != null) {
            /**
             *
             * 自适应
             * 无论大图小图都让其铺满版面
             *
             */
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            // Scale factor from target width to image width: a width of 720 over an image 360 wide
            // gives 2.0.
            float rate = Float.parseFloat(width + "")
                    / Float.parseFloat(drawable.getIntrinsicWidth() + "");


            // Locale.US keeps "." as the decimal mark, so Float.parseFloat can read the rounded
            // text back.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
            String rateString = decimalFormat.format(rate);//返回的是String类型的
            int left = 0;
            int top = 0;
            int showWidth;
            int showHeight;

            showWidth = width - 40;
            // Height scales by the rate rounded to two places, minus 20: an image 240 high at rate
            // 2.00 gives 460, beside a width of 680.
            showHeight = (int) ((Float.parseFloat(drawable
                    .getIntrinsicHeight() + "")) * Float.parseFloat(rateString)) - 20;

            drawable.setBounds(left, top, showWidth, showHeight);

        } else {
            Resources mResources = context.getResources();
            defaultDrawable = new ScaledDrawable(mResources.getDrawable(R.mipmap.banner));

            // Parameters are filename then source, and downloadImage reads them back in that
            // order.
            new ImageDownloadTask(defaultDrawable).execute(filename, source);
            drawable = defaultDrawable;

        }

        return drawable;

    }

    //启动 异步任务 显示图片
    private class ImageDownloadTask extends AsyncTask<String, Void, Object> {
        /**
         * The drawable already handed to the TextView; the downloaded result is drawn through it.
         */
        private ScaledDrawable placeholder;


        public ImageDownloadTask(ScaledDrawable bitmapDrawable) {
            this.placeholder = bitmapDrawable;
        }


        @Override
        protected Object doInBackground(String... params) {

            return downloadImage(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, so the view can be touched here.
            applyDrawable((Drawable) result);
        }


        //下载 图片到本地，然后返回一个Drawble
        protected Drawable downloadImage(String... params) {
            String filename = params[0];
            String source = params[1];
            InputStream inputStream = null;
            try {
                // Any failure to connect or read leaves inputStream null, so the placeholder is
                // returned and nothing changes.
                HttpGet httpRequest = new HttpGet(source);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = httpClient
                        .execute(httpRequest);
                HttpEntity entity = response.getEntity();
                // BufferedHttpEntity reads the whole reply body into memory before getContent
                // returns it.
                BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
                inputStream = bufHttpEntity.getContent();
            } catch (Exception ioex) {
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (Exception exe) {
                    }
                }
            }
            if (null == inputStream) {
                return placeholder;
            } else {
                try {
                    File saveFile = new File(filename);
                    String dir = saveFile.getParent();

                    File dirTemp = new File(dir);

                    if (!dirTemp.exists()) {
                        dirTemp.mkdirs();
                    }
                    // createNewFile does nothing if the file already exists, and the stream below
                    // overwrites it anyway.
                    saveFile.createNewFile();
                    FileOutputStream outputStream = new FileOutputStream(saveFile);

                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                    outputStream.close();
                    // createFromPath gives null for data that is not an image, such as an error
                    // page, and applyDrawable then skips it.
                    return Drawable.createFromPath(saveFile.toString());
                } catch (Exception fe) {
                    return placeholder;
                }
            }
        }

        protected void applyDrawable(Drawable img) {
            super.onPostExecute(img);
            // The placeholder comes back on failure, so only a newly decoded image triggers a
            // redraw.
            if (img != null && img != placeholder) {
                placeholder.scale(img);

                //刷新界面
                container.setText(container.getText());
            }

        }

    }


    //缩放图片
    public class ScaledDrawable extends BitmapDrawable {
        /**
         * The wrapped drawable that draw delegates to: first the banner, later the downloaded
         * image.
         */
        private Drawable d;

        public ScaledDrawable(Drawable d) {
            scale(d);
        }

        /**
         * Applies the same bounds as getDrawable (width minus 40, scaled height) to both the inner
         * drawable and this one, so the TextView reserves the new size on relayout.
         */
        private void scale(Drawable d) {
            this.d = d;

            float rate = Float.parseFloat(width + "")
                    / Float.parseFloat(d.getIntrinsicWidth() + "");


            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
            String rateString = decimalFormat.format(rate);//返回的是String类型的


            int showWidth;
            int showHeight;

            showWidth = width - 40;
            showHeight = (int) ((Float.parseFloat(d
                    .getIntrinsicHeight() + "")) * Float.parseFloat(rateString)) - 20;

            d.setBounds(0, 0, showWidth, showHeight);

            setBounds(0, 0, showWidth, showHeight);
        }

        @Override
        public void draw(Canvas canvas) {
            // Only the wrapped drawable is painted; BitmapDrawable's own bitmap is never set here.
            d.draw(canvas);
        }
    }


}
