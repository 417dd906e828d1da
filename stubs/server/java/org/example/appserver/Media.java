// Stand-in for the app's server (test side): the files it hands out, generated on request: PDFs of issues and pages, PNG covers, silent WAV audio, and the issue encryption the app's download code undoes.
package org.example.appserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Media {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] PALETTE = {0x1565C0, 0x2E7D32, 0xAD1457, 0xEF6C00, 0x6A1B9A, 0x00838F, 0x4E342E, 0x37474F};

    private Media() {
    }

    // ---- PDF ----

    /**
     * A PDF of the given pages (numbers as printed), each an A5 page with the lines of text on it.
     * Text is written in WinAnsi with Helvetica, so letters outside Latin-1 are folded to ASCII.
     */
    static byte[] pdf(List<String> lines, int firstPage, int pageCount, int totalPages) {
        List<byte[]> objects = new ArrayList<>();
        int pagesObject = 2;
        int fontObject = 3;
        StringBuilder kids = new StringBuilder();
        List<String> pageObjects = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            int pageObj = 4 + 2 * i;
            int contentObj = pageObj + 1;
            kids.append(pageObj).append(" 0 R ");
            StringBuilder text = new StringBuilder("BT /F1 22 Tf 40 520 Td (").append(pdfText(lines.get(0))).append(") Tj");
            for (int l = 1; l < lines.size(); l++) {
                text.append(" /F1 14 Tf 0 -30 Td (").append(pdfText(lines.get(l))).append(") Tj");
            }
            text.append(" /F1 12 Tf 0 -60 Td (").append(pdfText("Sayfa " + (firstPage + i) + " / " + totalPages)).append(") Tj ET");
            pageObjects.add("<< /Type /Page /Parent " + pagesObject + " 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 "
                    + fontObject + " 0 R >> >> /Contents " + contentObj + " 0 R >>");
            pageObjects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.add(latin("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(latin("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pageCount + " >>"));
        objects.add(latin("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        for (String o : pageObjects) objects.add(latin(o));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            out.writeBytes(objects.get(i));
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static String pdfText(String s) {
        String folded = s.replace('ı', 'i').replace('İ', 'I').replace('ş', 's').replace('Ş', 'S')
                .replace('ğ', 'g').replace('Ğ', 'G').replace('â', 'a').replace('î', 'i').replace('û', 'u');
        StringBuilder b = new StringBuilder();
        for (char c : folded.toCharArray()) {
            if (c > 0xFF) {
                String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
                c = base.isEmpty() || base.charAt(0) > 0xFF ? '?' : base.charAt(0);
            }
            if (c == '(' || c == ')' || c == '\\') b.append('\\');
            b.append(c);
        }
        return b.toString();
    }

    private static byte[] latin(String s) { return s.getBytes(Charset.forName("windows-1252")); }

    private static void write(ByteArrayOutputStream out, String s) { out.writeBytes(s.getBytes(StandardCharsets.US_ASCII)); }

    // ---- PNG ----

    /** A solid picture in a colour picked by seed, with a darker band at the bottom. */
    static byte[] png(int seed, int width, int height) {
        int color = PALETTE[Math.floorMod(seed, PALETTE.length)];
        int band = (color >> 1) & 0x7F7F7F;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            int c = y >= height * 3 / 4 ? band : color;
            for (int x = 0; x < width; x++) {
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- WAV ----

    /** Silence: 8 kHz, 8-bit unsigned, mono. */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int samples = rate * Math.max(1, seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) 0x80);
        return b.array();
    }

    // ---- keys and ciphers ----

    /** A key as the app's CryptoUtils uses them: 16 letters and digits, its bytes are the AES-128 key. */
    static String issueKey() {
        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return b.toString();
    }

    /** Cipher "AES" of the app (AES/ECB/PKCS5Padding) with the key string's bytes. */
    static byte[] aes(String key, byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key encrypted (RSA, PKCS#1 v1.5) for the app's Base64 X.509 public key, as Base64. */
    static String encryptForClient(String base64PublicKey, String key) throws GeneralSecurityException {
        byte[] der = Base64.getMimeDecoder().decode(base64PublicKey);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.getEncoder().encodeToString(cipher.doFinal(key.getBytes(StandardCharsets.US_ASCII)));
    }

    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }
}
