package cipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for the encrypting open-helper factory (SQLCipher's native library cannot load on the
 * JVM): it opens the database through the framework's plain SQLite helper. The passphrase is kept
 * but not applied, so the file is not encrypted.
 */
public class PassphraseHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final char[] passphrase;

    public PassphraseHelperFactory(char[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
