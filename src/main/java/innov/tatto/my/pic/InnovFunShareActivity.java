/*
 * Decodes the file named in the launching intent once in onCreate to show it. On each tap of the
 * share button it wraps the same file in a content URI and offers it to other apps through a
 * chooser.
 */
package innov.tatto.my.pic;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture, whose path comes in extra "message", and shares it.
 */
public class InnovFunShareActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final File file = new File(getIntent().getStringExtra("message"));
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must name a FileProvider declared for this app whose paths cover
                // the file, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(InnovFunShareActivity.this,
                        "innov.tatto.my.pic.fileprovider", file);
                // The read grant lets the receiving app open the content URI.
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
