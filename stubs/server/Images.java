/*
 * Images for the backend stand-in (Server.java): the licence photos it hands out (a plain
 * placeholder portrait, one solid shape with the initials), the letter-screen image of the printing
 * service (the given text drawn into a PNG) and the face check's test that an image decodes.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;

final class Images {

    private Images() {
    }

    static BufferedImage read(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            String data = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    static boolean decodes(String base64) {
        return read(base64) != null;
    }

    static String png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Graphics2D graphics(BufferedImage image, Color background) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(background);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        return g;
    }

    /** A 120x150 grey-blue card with a darker oval and the initials in white. */
    static String portrait(String name, String surname) {
        BufferedImage image = new BufferedImage(120, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(image, new Color(0xCFD8DC));
        g.setColor(new Color(0x455A64));
        g.fillOval(20, 25, 80, 100);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        String initials = name.substring(0, 1) + surname.substring(0, 1);
        g.drawString(initials, 60 - g.getFontMetrics().stringWidth(initials) / 2, 86);
        g.dispose();
        return png(image);
    }

    /** White 640x240 image: the photo on the left when it decodes, the non-empty lines in black on the right. */
    static String letterScreen(String photo, List<String> lines) {
        BufferedImage image = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(image, Color.WHITE);
        BufferedImage face = read(photo);
        int x = 20;
        if (face != null) {
            g.drawImage(face, 20, 20, 160, 200, null);
            x = 200;
        }
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        int y = 60;
        for (String line : lines) {
            if (line == null || line.isEmpty()) continue;
            g.drawString(line, x, y);
            y += 40;
        }
        g.dispose();
        return png(image);
    }
}
