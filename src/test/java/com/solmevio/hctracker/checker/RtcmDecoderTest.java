package com.solmevio.hctracker.checker;

import static org.junit.Assert.*;

import com.solmevio.hctracker.s22.RtcmDecoderStandIn;
import com.solmevio.hctracker.utils.Rtcm3Gate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import stubs.ntrip.NtripCaster;

/** The RTCM decoder that stands in for Converter's native one, fed the caster's VRS4 epoch as the NTRIP handler feeds it. */
public class RtcmDecoderTest {
  private final RtcmDecoderStandIn decoder = new RtcmDecoderStandIn();
  /** The epoch's frames, in stream order (1005, 1006, 1077, 1085, 1094, 1126). */
  private final List<byte[]> frames = new ArrayList<>();

  /** Splits the caster's VRS4 data into frames with the app's gate and hands each to the decoder, as Converter does. */
  private void feedCasterEpoch() throws Exception {
    byte[] data = NtripCaster.hexBytes(NtripCaster.DEFAULT_DATA.resolve("VRS4.rtcm3.hex"));
    new Rtcm3Gate((buffer, offset, length) -> {
      byte[] frame = Arrays.copyOfRange(buffer, offset, offset + length);
      frames.add(frame);
      decoder.decodeRtcm(frame);
    }).feed(data);
  }

  @Test
  public void casterEpochGivesEachConstellationsSatellitesAndTheStation() throws Exception {
    feedCasterEpoch();
    // number, SNR (first cell's CNR, rounded), L1, L2, L5
    assertArrayEquals(new int[] {
        2, 40, 1, 0, 0, 5, 46, 1, 1, 0, 12, 47, 1, 1, 0, 15, 42, 1, 1, 0,
        18, 45, 1, 1, 0, 24, 49, 1, 1, 1, 25, 46, 1, 1, 1, 29, 39, 1, 1, 0}, decoder.getSatelliteListGp());
    assertArrayEquals(new int[] {3, 44, 1, 1, 0, 10, 41, 1, 1, 0, 17, 38, 1, 1, 0, 18, 43, 1, 1, 0},
        decoder.getSatelliteListGl());
    assertArrayEquals(new int[] {4, 43, 1, 1, 1, 9, 46, 1, 1, 1, 11, 45, 1, 1, 1, 19, 40, 1, 1, 1, 36, 48, 1, 1, 0},
        decoder.getSatelliteListGa());
    assertArrayEquals(new int[] {6, 41, 1, 1, 0, 14, 40, 1, 1, 0, 23, 44, 1, 1, 1, 28, 47, 1, 1, 1, 37, 46, 1, 1, 1},
        decoder.getSatelliteListBd());
    assertArrayEquals(new int[] {2, 0, 4, 3}, new int[] {
        decoder.countSatsL5Gp(), decoder.countSatsL5Gl(), decoder.countSatsL5Ga(), decoder.countSatsL5Bd()});
    assertEquals("1002", decoder.codeBaseStation());
    assertEquals(35.78, decoder.getBaseLatLng()[0], 1e-6);
    assertEquals(51.47, decoder.getBaseLatLng()[1], 1e-6);
  }

  @Test
  public void multipleMessageEpochIsAppendedAndTheNextEpochReplacesIt() throws Exception {
    feedCasterEpoch();
    byte[] gps = frames.get(2);
    int[] epoch = decoder.getSatelliteListGp();
    byte[] first = gps.clone();
    first[9] |= 0x02; // DF393, bit 78 of the frame: more messages of this epoch follow
    decoder.decodeRtcm(first);
    decoder.decodeRtcm(gps);
    int[] joined = decoder.getSatelliteListGp();
    assertArrayEquals(epoch, Arrays.copyOfRange(joined, 0, epoch.length));
    assertArrayEquals(epoch, Arrays.copyOfRange(joined, epoch.length, joined.length));
    decoder.decodeRtcm(gps);
    assertArrayEquals(epoch, decoder.getSatelliteListGp());
  }
}
