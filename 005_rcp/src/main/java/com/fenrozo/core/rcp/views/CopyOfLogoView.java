/*
 * Shows a header banner as a workbench view. createPartControl builds a CopyOfHeaderComposite2 and
 * fills its labels and composites with banner images, and the ISizeProvider methods fix the view's
 * height. Four images are static: they are loaded from the plugin's icons/logo folder when the
 * class is initialized and are shared by all instances. The two home hyperlink images are created
 * per instance and freed in dispose.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.logo.CopyOfHeaderComposite2;
import com.fenrozo.core.rcp.logo.HeaderComposite;
import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISizeProvider;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Logo View
 * 
 * Displays the business logo in the RCP
 * 
 */
public class CopyOfLogoView extends ViewPart implements ISizeProvider {
	/**
	 * Returned by computePreferredSize for every query, whatever the arguments.
	 */
	private static int PHEFERRED_HEIGHT = 80;

	public static final String ID = "com.fenrozo.core.rcp.views.LogoView"; //$NON-NLS-1$

	private Color backgroundColor;

	private static Image bannerfill = AbstractUIPlugin.imageDescriptorFromPlugin("com.fenrozo.core.rcp", "icons/logo/header_fill.png").createImage();

	private static Image headerLeftImage = AbstractUIPlugin.imageDescriptorFromPlugin("com.fenrozo.core.rcp", "icons/logo/header_home_left.png")
			.createImage();

	private static Image headerHomeRightImage = AbstractUIPlugin.imageDescriptorFromPlugin("com.fenrozo.core.rcp", "icons/logo/header_home_right.png")
			.createImage();

	private static Image rightBanner = AbstractUIPlugin.imageDescriptorFromPlugin("com.fenrozo.core.rcp", "icons/logo/header_right.png").createImage();

	private HeaderComposite logo;
	private CopyOfHeaderComposite2 headerComposite = null;
	private IMyManagedForm managedForm;
	private Image homeImage;
	private Image homeHoverImage;

	@Override
	public void createPartControl(Composite parent) {
		this.headerComposite = new CopyOfHeaderComposite2(parent, SWT.NONE);

		headerComposite.getLeftLabel().setImage(headerLeftImage);

		// The left banner image serves both as the left label's image and as the home composite's
		// background.
		headerComposite.getHomeComposite().setBackgroundImage(headerLeftImage);

		// The new image is kept in homeImage so that dispose can free it; homeHoverImage below is
		// kept the same way.
		headerComposite.getHomeImageHyperlink().setImage(
		        homeImage = ImageDescriptor.createFromURL(FileLocator.find(CoreActivatorRCP.getDefault().getBundle(), new Path("./icons/logo/header_home.png"), null))
		                .createImage());

		headerComposite.getHomeImageHyperlink().setHoverImage(
		        homeHoverImage = ImageDescriptor.createFromURL(
		                FileLocator.find(CoreActivatorRCP.getDefault().getBundle(), new Path("./icons/logo/header_home_hover.png"), null)).createImage());

		headerComposite.getHomeRightLabel().setImage(headerHomeRightImage);

		headerComposite.getFillComposite().setBackgroundImage(bannerfill);

		headerComposite.getRightLabel().setImage(rightBanner);

		assignListeners();
	}

	@Override
	public void setFocus() {
	}

	@Override
	public void dispose() {
		// The null checks cover dispose running before createPartControl has created these images;
		// the static images are shared and are not freed here.
		if (homeImage != null) {
			homeImage.dispose();
		}
		if (homeHoverImage != null) {
			homeHoverImage.dispose();
		}
		super.dispose();
	}

	private void assignListeners() {

	}

	@Override
	public int computePreferredSize(boolean width, int availableParallel, int availablePerpendicular, int preferredResult) {
		return PHEFERRED_HEIGHT;
	}

	@Override
	public int getSizeFlags(boolean width) {
		// Width gets no flags and is left to the layout; MIN and MAX for height make the 80 from
		// computePreferredSize both the minimum and the maximum height.
		return width ? 0 : SWT.MIN | SWT.MAX;
	}
}
