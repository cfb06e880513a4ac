// Stand-in for NewPipeExtractor's Downloader type (see NewPipe).
package org.schabi.newpipe.extractor.downloader;

public abstract class Downloader {
}
