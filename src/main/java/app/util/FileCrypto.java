/*
 * Encrypts a file's whole contents into another file, and decrypts a file into a String, using AES
 * with PKCS5 padding keyed directly by the key string's bytes. Both paths read the entire input
 * into memory and transform it in one doFinal call. Encryption wraps cryptographic exceptions in
 * IOException, while decryption lets them propagate.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class FileCrypto {
  public static void encryptFile(String key, File inputFile, File outputFile) throws IOException {
    processFile(Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
  }

  private static void processFile(int mode, String key, File inputFile, File outputFile)
      throws IOException {
    try {
      // The key string's bytes, in the platform default charset, are the raw AES key, so they must
      // be 16, 24 or 32 bytes long or init throws InvalidKeyException.
      Key secretKey = new SecretKeySpec(key.getBytes(), "AES");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

      cipher.init(mode, secretKey);

      byte[] inputBytes = new byte[(int) inputFile.length()];
      try (FileInputStream input = new FileInputStream(inputFile)) {
        input.read(inputBytes);
      }

      byte[] outputBytes = cipher.doFinal(inputBytes);

      try (FileOutputStream output = new FileOutputStream(outputFile)) {
        output.write(outputBytes);
      }
    } catch (NoSuchPaddingException
        | NoSuchAlgorithmException
        | InvalidKeyException
        | BadPaddingException
        | IllegalBlockSizeException e) {
      // Callers of encryptFile see only IOException, with the original cause attached.
      throw new IOException(e);
    }
  }

  public static String decryptToString(
      String key, File inputFile)
      throws IOException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
    Key secretKey = new SecretKeySpec(key.getBytes(), "AES");
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, secretKey);

    byte[] inputBytes = new byte[(int) inputFile.length()];
    try (FileInputStream input = new FileInputStream(inputFile)) {
      input.read(inputBytes);
    }

    byte[] outputBytes = cipher.doFinal(inputBytes);

    // Decoded with the platform default charset.
    return new String(outputBytes);
  }
}
